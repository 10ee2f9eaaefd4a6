/*
 * Holds an app label, package name and icon, set only in the constructor; no getters are declared
 * here.
 */
package com.example.drinksshopapp.utils;

import android.graphics.drawable.Drawable;

/**
 * An installed application as AppPackageUtils lists it.
 */
public class AppInfo {

    private String appName;
    private String packageName;
    private Drawable icon;

    public AppInfo(String appName, String packageName, Drawable icon) {
        this.appName = appName;
        this.packageName = packageName;
        this.icon = icon;
    }
}
