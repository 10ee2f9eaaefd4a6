/*
 * Holds weak references to the activities passed to addActivity. finishAllActivity finishes those
 * still alive, and AppExit does the same and then ends the process.
 */
package com.example.drinksshopapp.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every BasicActivity created, so all of them can be closed at once (logout, exit).
 */
public class ActivityManager {

    private static ActivityManager instance;

    /**
     * Weak references let closed activities be collected. Entries are never removed one at a time;
     * the list is only cleared all at once.
     */
    private final List<WeakReference<Activity>> activityStack = new ArrayList<>();

    public static ActivityManager getAppManager() {
        if (null == instance) {
            synchronized (ActivityManager.class) {
                if (null == instance) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    private ActivityManager() {
    }

    public void addActivity(Activity activity) {
        activityStack.add(new WeakReference<>(activity));
    }

    public void finishAllActivity() {
        for (WeakReference<Activity> reference : new ArrayList<>(activityStack)) {
            Activity activity = reference.get();
            // Activities already collected or already finishing are skipped.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    public void AppExit() {
        finishAllActivity();
        // The process is killed right after finish() is requested, so the activities' own closing
        // callbacks may not get to run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
