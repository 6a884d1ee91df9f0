package cn.evvibex.second;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * Shows one of the given fragments in the container at a time; each is added the first time it
 * is shown and hidden, not removed, when another one shows.
 */
public class FragmentTabAdapter {
    private FragmentActivity activity;
    private Fragment[] fragments;
    private boolean[] added;
    private int containerId;

    public FragmentTabAdapter(Activity activity, Fragment[] fragments, int containerId) {
        this.activity = (FragmentActivity) activity;
        this.fragments = fragments;
        this.added = new boolean[fragments.length];
        this.containerId = containerId;
    }

    public void setCurrentItem(int index) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                if (added[i]) {
                    ft.show(fragments[i]);
                } else {
                    ft.add(containerId, fragments[i]);
                    added[i] = true;
                }
            } else if (added[i]) {
                ft.hide(fragments[i]);
            }
        }
        ft.commitAllowingStateLoss();
    }
}
