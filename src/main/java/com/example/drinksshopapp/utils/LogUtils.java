/*
 * Logs errors under one shared tag, the class name of the application instance.
 */
package com.example.drinksshopapp.utils;

import android.util.Log;

import com.example.drinksshopapp.app.MyApplication;

public class LogUtils {

    public static void e(String msg) {
        Log.e(MyApplication.getInstance().getClass().getName(), msg);
    }
}
