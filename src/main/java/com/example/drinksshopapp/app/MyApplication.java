package com.example.drinksshopapp.app;

import android.app.Application;

public class MyApplication extends Application {

    private static MyApplication instance;

    private AppLifecycleCallBack lifecycleCallBack;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        lifecycleCallBack = new AppLifecycleCallBack();
        registerActivityLifecycleCallbacks(lifecycleCallBack);
    }

    /**
     * The activities of this process, newest first; current() is the top one.
     */
    public ActivityState getActivityState() {
        return lifecycleCallBack;
    }
}
