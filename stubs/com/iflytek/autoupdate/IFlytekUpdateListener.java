/*
 * Stand-in for com.iflytek.autoupdate.IFlytekUpdateListener (iFlytek update SDK): the answer of
 * an update check (0 = checked).
 */
package com.iflytek.autoupdate;

public interface IFlytekUpdateListener {
    void onResult(int errorcode, UpdateInfo result);
}
