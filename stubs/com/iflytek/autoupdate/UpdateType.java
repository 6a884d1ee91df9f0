/*
 * Stand-in for com.iflytek.autoupdate.UpdateType (iFlytek update SDK): whether an update is
 * needed.
 */
package com.iflytek.autoupdate;

public enum UpdateType {
    NoNeed
}
