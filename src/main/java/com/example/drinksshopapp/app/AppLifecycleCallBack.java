/*
 * Tracks the app's activities through the platform lifecycle callbacks. Creation puts an activity
 * at the head of one list and destruction removes it. Resuming adds it to a second list and
 * stopping removes it, so the app counts as foreground from resume until stop, pause included. A
 * newly resumed activity may relaunch the newest activity when that one lives in another task.
 * Helper methods finish activities, jump to a target screen or bring the app's tasks to the front.
 */
package com.example.drinksshopapp.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AppLifecycleCallBack implements Application.ActivityLifecycleCallbacks, ActivityState {

    /**
     * Newest-created first, since onActivityCreated inserts at index 0. Entries leave only on
     * destroy, so an activity that is finishing but not yet destroyed stays listed.
     */
    private List<Activity> activityList = new ArrayList();
    /**
     * Activities between resume and stop; the contains check in onActivityResumed keeps duplicates
     * out.
     */
    private List<Activity> resumeActivity = new ArrayList();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.i("Lifecycle", "onActivityCreated " + activity.getLocalClassName());
        activityList.add(0, activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.i("Lifecycle", "onActivityStarted " + activity.getLocalClassName());

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!resumeActivity.contains(activity)) {
            resumeActivity.add(activity);
            int size = resumeActivity.size();

            // After the add the size is at least one, so this runs every time an activity newly
            // joins the resumed list.
            if (size >= 1) {
                restartSingleInstanceActivity(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.i("Lifecycle", "onActivityPaused " + activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.i("Lifecycle", "onActivityStopped " + activity.getLocalClassName());
        // Removal happens on stop, not on pause, so a paused but still visible activity keeps the
        // app in the foreground.
        resumeActivity.remove(activity);
        if (resumeActivity.isEmpty()) {
            Log.i("Lifecycle", "在后台了");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.i("Lifecycle", "onActivitySaveInstanceState " + activity.getLocalClassName());

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.i("Lifecycle", "onActivityDestroyed " + activity.getLocalClassName());
        activityList.remove(activity);
    }

    @Override
    public Activity current() {
        Activity activity = null;
        if (activityList.size() > 0) {
            // Index 0 is the most recently created live activity, which need not be the one
            // currently resumed.
            activity = activityList.get(0);
        }
        return activity;
    }

    @Override
    public List<Activity> getActivityList() {
        return activityList;
    }

    @Override
    public int count() {
        return activityList.size();
    }

    @Override
    public boolean isFront() {
        return resumeActivity.size() > 0 ? true : false;
    }

    public void skipToTarget(Class<?> target) {
        if (activityList != null && activityList.size() > 0) {
            // Launches the target from the newest activity, then calls finish on every tracked
            // activity, including the launcher.
            Intent intent = new Intent(current(), target);
            current().startActivity(intent);
            for (Activity activity : activityList) {
                activity.finish();
            }
        }
    }

    public void finishTarget(Class<?> target) {
        if (activityList == null || activityList.isEmpty()) {
            return;
        }
        for (Activity activity : activityList) {
            // Exact class comparison, so subclasses of target keep running.
            if (activity.getClass() == target) {
                activity.finish();
            }
        }
    }

    /**
     * 应用程序是否在前台运行
     *
     * @return true应用程序在前台运行
     */
    public boolean isOnForeground() {
        if (resumeActivity == null || resumeActivity.isEmpty()) {
            return false;
        }
        return true;
    }

    private void restartSingleInstanceActivity(Activity activity) {
        boolean isClickByFloat = activity.getIntent().getBooleanExtra("isClickByFloat", false);
        if (isClickByFloat) {
            return;
        }
        // Acts only when this is the sole resumed activity while others are alive. Example: A runs
        // in task 1 and B is created later in task 2; the user returns to A, so resumed is [A] and
        // the list is [B, A], and B's class is launched from A.
        if (resumeActivity.size() == 1 && activityList.size() > 1) {
            Activity topActivity = activityList.get(0);
            if (!topActivity.isFinishing()) {
                if (topActivity != activity && topActivity.getTaskId() != activity.getTaskId()) {
                    Log.i("Lifecycle", "启动了activity = " + topActivity.getClass().getName());
                    Intent intent = new Intent(activity, topActivity.getClass());
                    activity.startActivity(intent);
                }
            }
        }
    }

    /**
     * 点击关闭时， 如果用户的程序里还有任务栈没关闭 则移到前台
     */
    public void makeMainTaskToFront(Activity activity) {
        if (activity.isFinishing()) {
            if (resumeActivity.size() == 1 && resumeActivity.get(0) == activity && activityList.size() > 1) {
                ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                // Scans up to 20 running tasks. Every task whose top activity belongs to this
                // package gets a moveTaskToFront call, in list order. The id comes from taskId on
                // Q and later, and from id before that.
                List<RunningTaskInfo> runningTasks = activityManager.getRunningTasks(20);
                for (int i = 0; i < runningTasks.size(); i++) {
                    RunningTaskInfo taskInfo = runningTasks.get(i);
                    if (taskInfo.topActivity != null && taskInfo.topActivity.getPackageName().equals(activity.getPackageName())) {
                        int taskId = 0;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            taskId = taskInfo.taskId;
                        } else {
                            taskId = taskInfo.id;
                        }
                        Log.i("Lifecycle", "执行moveTaskToFront，current activity:" + activity.getClass().getName());
                        activityManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME);
                    }
                }
            }
        }
    }

}
