/*
 * Cache key names for login flags, token, user id and phone; remember_pwd is used as a suffix
 * after a phone number.
 */
package com.example.drinksshopapp.app;

public class KeySet {
    public static final String KEY_REMEMBER_PWD="remember_pwd";
    public static final String KEY_ISLOGIN="isLogin";
    public static final String KEY_TOKEN="token";
    public static final String KEY_USERID="userid";
    public static final String KEY_TEL="tel";
}
