/*
 * Builds and shows an AlertDialog on each call and keeps no reference to it. The four-argument
 * form makes it cancelable with the back key. A null ok still shows the 确定 button, which then only
 * closes the dialog; each button closes the dialog after its listener runs.
 */
package com.app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message dialog: 确定 runs ok; 取消 shows only when cancel is given.
 */
public class Utils_Dialog {
    public static void ShowTips(Context context, String msg, DialogInterface.OnClickListener ok,
                                DialogInterface.OnClickListener cancel) {
        ShowTips(context, msg, ok, cancel, true);
    }

    public static void ShowTips(Context context, String msg, DialogInterface.OnClickListener ok,
                                DialogInterface.OnClickListener cancel, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", ok);
        if (cancel != null) {
            builder.setNegativeButton("取消", cancel);
        }
        builder.setCancelable(cancelable);
        builder.show();
    }
}
