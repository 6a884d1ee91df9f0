/*
 * Holds an activity's window and an enabled flag. A color given to setStatusBarTintColor reaches
 * the status bar only while tinting is enabled and on API 21 or later; otherwise it is ignored.
 */
package com.app;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

/**
 * Tints the status bar of an activity (API 21 and up).
 */
public class SystemBarTintManager {
    private Window window;
    private boolean enabled;

    public SystemBarTintManager(Activity activity) {
        window = activity.getWindow();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStatusBarTintColor(int color) {
        if (enabled && Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(color);
        }
    }
}
