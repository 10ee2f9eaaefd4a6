/*
 * One shared instance holds a list of PayResultListener objects. Screens join with addListener and
 * leave with removeListener, because the list keeps strong references until then. addSuccess,
 * addError and addCancel each call one matching method on every listener registered at that
 * moment.
 */
package com.example.drinksshopapp.pay;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the WeChat Pay result (from wxapi.WXPayEntryActivity) to every registered listener.
 */
public class PayListenerUtils {

    private static PayListenerUtils instance;

    private final List<PayResultListener> listeners = new ArrayList<>();

    /**
     * context is not used, so any value, null included, returns the same instance.
     */
    public static PayListenerUtils getInstance(Context context) {
        if (null == instance) {
            synchronized (PayListenerUtils.class) {
                if (null == instance) {
                    instance = new PayListenerUtils();
                }
            }
        }
        return instance;
    }

    private PayListenerUtils() {
    }

    public void addListener(PayResultListener listener) {
        // A listener already present by equals is not added twice, so it is called once per
        // result.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PayResultListener listener) {
        listeners.remove(listener);
    }

    public void addSuccess() {
        // The loop runs over a copy, so a listener may remove itself inside its callback without
        // breaking the iteration.
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPaySuccess();
        }
    }

    public void addError() {
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPayError();
        }
    }

    public void addCancel() {
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPayCancel();
        }
    }
}
