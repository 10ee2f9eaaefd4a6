package com.example.drinksshopapp.utils;

import android.content.Intent;
import android.net.Uri;

import com.example.drinksshopapp.app.MyApplication;

public class TelUtils {

    /**
     * Opens the dialer with phone filled in; the user places the call.
     */
    public static void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }
}
