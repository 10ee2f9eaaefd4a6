/*
 * Sets up the process at start: onCreate publishes the application as a static singleton,
 * registers one lifecycle callback object that also answers activity-state queries, and
 * initialises the image picker with an RxPickerGlideImageLoader.
 */
package com.example.drinksshopapp.app;

import android.app.Application;

import com.caimuhao.rxpicker.RxPicker;
import com.example.drinksshopapp.utils.RxPickerGlideImageLoader;

public class MyApplication extends Application {

    private static MyApplication instance;

    private AppLifecycleCallBack lifecycleCallBack;

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        lifecycleCallBack = new AppLifecycleCallBack();
        registerActivityLifecycleCallbacks(lifecycleCallBack);
        RxPicker.init(new RxPickerGlideImageLoader());
    }

    /**
     * The activities of this process, newest first; current() is the top one.
     */
    public ActivityState getActivityState() {
        return lifecycleCallBack;
    }
}
