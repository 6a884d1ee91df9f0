/*
 * Stand-in for com.iflytek.autoupdate.IFlytekUpdate (iFlytek update SDK), a plain stand-in:
 * there is no update server here, so every check answers "no update" (code 0, NoNeed) on the
 * main thread.
 */
package com.iflytek.autoupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class IFlytekUpdate {

    private static IFlytekUpdate instance;

    private final Map<String, String> params = new HashMap<String, String>();

    public static synchronized IFlytekUpdate getInstance(Context context) {
        if (instance == null) {
            instance = new IFlytekUpdate();
        }
        return instance;
    }

    public void setDebugMode(boolean debug) {
    }

    public void setParameter(String key, String value) {
        params.put(key, value);
    }

    public void autoUpdate(Context context, IFlytekUpdateListener listener) {
        answerNoUpdate(listener);
    }

    public void forceUpdate(Context context, IFlytekUpdateListener listener) {
        answerNoUpdate(listener);
    }

    /** Only an available update has something to show; there never is one here. */
    public void showUpdateInfo(Context context, UpdateInfo info) {
    }

    private void answerNoUpdate(final IFlytekUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(0, new UpdateInfo(UpdateType.NoNeed));
            }
        });
    }
}
