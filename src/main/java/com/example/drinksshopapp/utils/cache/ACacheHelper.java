package com.example.drinksshopapp.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.drinksshopapp.app.MyApplication;

/**
 * The app's small persistent store (a SharedPreferences file). Each type has its own key space,
 * so one key can hold a String and a long at once: a phone number keys both the remembered
 * password (String) and the time the last SMS code was sent (long).
 */
public class ACacheHelper {

    private static final String FILE_NAME = "ACache";
    private static final String PREFIX_STRING = "s:";
    private static final String PREFIX_LONG = "l:";
    private static final String PREFIX_BOOLEAN = "b:";

    private static SharedPreferences preferences() {
        return MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(PREFIX_STRING + key, value).commit();
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String def) {
        return preferences().getString(PREFIX_STRING + key, def);
    }

    public static void putLong(String key, long value) {
        preferences().edit().putLong(PREFIX_LONG + key, value).commit();
    }

    /**
     * 0 when nothing is stored under key.
     */
    public static long getLong(String key) {
        return preferences().getLong(PREFIX_LONG + key, 0);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(PREFIX_BOOLEAN + key, value).commit();
    }

    public static boolean getBoolean(String key, boolean def) {
        return preferences().getBoolean(PREFIX_BOOLEAN + key, def);
    }
}
