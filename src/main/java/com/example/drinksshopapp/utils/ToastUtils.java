/*
 * Shows short or long toasts with the application context. The previous toast is cancelled first,
 * so rapid calls replace the message instead of queueing. All three methods share the one static
 * toast field.
 */
package com.example.drinksshopapp.utils;

import android.content.Context;
import android.widget.Toast;

import com.example.drinksshopapp.app.MyApplication;

public class ToastUtils {

    private static Toast toast;
    private static Context context;
    static {
        // Read once when the class loads, so MyApplication must already be set up before the first
        // use.
        context = MyApplication.getInstance();
    }

    public static void show(int id){
        show(context.getResources().getString(id));
    }

    public static void show(CharSequence msg){
        if(toast != null){
            toast.cancel();
        }
        toast = Toast.makeText(context,msg,Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showLong(CharSequence msg){
        if(toast != null){
            toast.cancel();
        }
        toast = Toast.makeText(context,msg,Toast.LENGTH_LONG);
        toast.show();
    }
}
