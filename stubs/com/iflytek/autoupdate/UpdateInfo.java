/*
 * Stand-in for com.iflytek.autoupdate.UpdateInfo (iFlytek update SDK): the answer of an update
 * check.
 */
package com.iflytek.autoupdate;

public class UpdateInfo {

    private final UpdateType updateType;

    UpdateInfo(UpdateType updateType) {
        this.updateType = updateType;
    }

    public UpdateType getUpdateType() {
        return updateType;
    }
}
