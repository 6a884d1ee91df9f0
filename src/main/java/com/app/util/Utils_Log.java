/*
 * Thin pass-throughs to android.util.Log at the error and debug levels.
 */
package com.app.util;

import android.util.Log;

public class Utils_Log {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
