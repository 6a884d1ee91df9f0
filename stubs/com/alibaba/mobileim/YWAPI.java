/*
 * Stand-in for com.alibaba.mobileim.YWAPI (OpenIM SDK): hands out the IM kit of a user (one kit
 * per user id in this process).
 */
package com.alibaba.mobileim;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {

    private static final Map<String, YWIMKit> kits = new HashMap<String, YWIMKit>();
    static Context appContext;

    /** SDK set-up: the application opens the chat screens. */
    public static void init(Application application, String appKey) {
        appContext = application;
    }

    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        YWIMKit kit = kits.get(userId);
        if (kit == null) {
            kit = new YWIMKit(userId, appKey);
            kits.put(userId, kit);
        }
        return kit;
    }
}
