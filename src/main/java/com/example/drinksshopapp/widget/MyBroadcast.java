/*
 * Static helpers that send a broadcast carrying a text extra and register a receiver that shows
 * that text in a toast. sendBroadCast uses BROADCAST_ACTION_FIRST, which is the only action in the
 * receiver's filter. registerBroadCast must have run before a sent broadcast is shown.
 */
package com.example.drinksshopapp.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

public class MyBroadcast {
    public static final String BROADCAST_ACTION_FIRST = "com.ceshi.guangbo.first";
    public static final String BROADCAST_ACTION_SECOND = "com.ceshi.guangbo.second";
    public static final String BROADCAST_ACTION_THREE = "com.ceshi.guangbo.three";

    private static MyTestBroadCast myTestBroadCast;

    /**
     * 发送广播
     */
    public static void sendBroadCast(Context context) {
        // The intent names only an action, so it reaches any receiver registered for that action.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("text", "我发送广播了，你收到了么？");
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(BROADCAST_ACTION_FIRST);
        context.sendBroadcast(intent);
    }

    /**
     * 注册广播接收
     */
    public static void registerBroadCast(Context context) {
        // One receiver for the app's lifetime, on the application context: a later call adds none
        // and no activity is held.
        if (myTestBroadCast != null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_ACTION_FIRST);
        myTestBroadCast = new MyTestBroadCast();
        context.getApplicationContext().registerReceiver(myTestBroadCast, intentFilter);
    }

    public static class MyTestBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the first action is handled. A missing bundle or a missing text key shows the
            // fallback message instead.
            if (BROADCAST_ACTION_FIRST.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Toast.makeText(context, extras != null ? extras.getString("text", "没有发送数据") : "没有发送数据", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
