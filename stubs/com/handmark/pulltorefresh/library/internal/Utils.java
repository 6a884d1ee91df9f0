/*
 * Stand-in for com.handmark.pulltorefresh.library.internal.Utils (helper of the pull-to-refresh
 * library as the app imports it): dp2px only.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;

public class Utils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
