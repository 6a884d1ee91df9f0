/*
 * Stand-in for com.taobao.openimui.FragmentTabs (OpenIM demo UI): the app only forwards the
 * activity lifecycle to it; with no chat service there is nothing to listen to.
 */
package com.taobao.openimui;

import android.app.Activity;

public class FragmentTabs {

    public void onCreate(Activity activity) {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
