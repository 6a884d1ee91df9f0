/*
 * Stand-in for com.alibaba.mobileim.channel.util.YWLog (OpenIM SDK): logging.
 */
package com.alibaba.mobileim.channel.util;

import android.util.Log;

public class YWLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
