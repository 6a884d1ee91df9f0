/*
 * Static helpers for short toasts, one app-wide loading dialog, a network check, calling or
 * dialing a number and hiding the soft keyboard. The loading dialog lives in a single static
 * field: every show first dismisses the previous dialog, so at most one is tracked, and a dismiss
 * always leaves the field null, even when dismissing throws.
 */
package com.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.evvibex.second.helper.UIHelper;

/**
 * Toasts, the one loading dialog, phone calls and small checks.
 */
public class Utils {
    /**
     * The loading dialog currently tracked, or null when there is none.
     */
    private static Dialog loadingDialog;

    public static void showToastShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToastShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The int overloads resolve the string resource first, and the overloads without a flag make
     * the dialog non-cancelable.
     */
    public static void showLoadingDialog(Context context, int resId) {
        showLoadingDialog(context, context.getString(resId), false);
    }

    public static void showLoadingDialog(Context context, int resId, boolean cancelable) {
        showLoadingDialog(context, context.getString(resId), cancelable);
    }

    public static void showLoadingDialog(Context context, String msg) {
        showLoadingDialog(context, msg, false);
    }

    /**
     * Replaces any loading dialog already showing.
     */
    public static void showLoadingDialog(Context context, String msg, boolean cancelable) {
        dismissLoadingDialog();
        loadingDialog = UIHelper.createLoadingDialog(context, msg, true, 0);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public static void dismissLoadingDialog() {
        // Any exception from dismissing is printed and swallowed, so the field below is still
        // reset.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingDialog = null;
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNetworkConnected(Context context) {
        // When there is no active network, getActiveNetworkInfo returns null, which counts as not
        // connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * ACTION_CALL places the call at once and needs the call-phone permission; dialPhone below
     * only opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    public static void dialPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * Nothing happens when no view has focus, because the keyboard is hidden through the focused
     * view's window token.
     */
    public static void hideKeybord(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
