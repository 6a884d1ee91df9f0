/*
 * Keeps one lazily created manager over a static stack of activities. Screens add themselves when
 * created and remove themselves when destroyed, and finishAllActivity finishes every tracked one
 * and then empties the stack.
 */
package com.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open BaseActivity screens.
 */
public class AppManager {
    private static AppManager instance;
    private static Stack<Activity> activityStack = new Stack<Activity>();

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        // The loop walks a copy, so a removal from the stack while activities finish cannot
        // disturb the iteration.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
