/*
 * Starts Android CountDownTimers that report the remaining time to a listener in whole seconds.
 * The two overloads differ only in taking the duration as int or long milliseconds. Each returns
 * the timer already started, so the caller can cancel it. The constants are in milliseconds.
 */
package com.example.drinksshopapp.utils;

import android.os.CountDownTimer;

public class TimerUtils {

    public static final int SECOND = 1000;
    public static final int MINUTE = 60*SECOND;
    public static final int HOUR = 60*MINUTE;
    /**
     * 86,400,000 ms, still within int range.
     */
    public static final int DAY = 24*HOUR;

    public static final int COUNTDOWNTIME = 5*SECOND;

    /**
     * 根据毫秒自定义计时器
     * */
    public static CountDownTimer countDown(int millisInFuture, int countDownInterval, CountDownTimerListener listener) {
        return new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    // Integer division truncates, so 4,999 ms left reports 4, and a late tick can
                    // report 0.
                    listener.onTick(millisUntilFinished / SECOND);
                }
            }

            @Override
            public void onFinish() {
                // A null listener is allowed: the timer still runs but reports nothing.
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    /**
     * Same as the int overload. A long lets the duration go past the int limit of about 24.8 days.
     */
    public static CountDownTimer countDown(long millisInFuture, int countDownInterval, CountDownTimerListener listener) {
        return new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished / SECOND);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    public interface CountDownTimerListener {
        void onTick(long secondsUntilFinished);

        void onFinish();
    }
}
