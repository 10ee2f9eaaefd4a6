package com.example.drinksshopapp.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * time as written by pattern, in epoch milliseconds. A plain number is taken as Unix
     * seconds (10 digits or fewer) or milliseconds; anything unreadable gives 0.
     */
    public static long getTimeFormat(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time.trim());
            if (date != null) {
                return date.getTime();
            }
        } catch (ParseException ignored) {
        }
        return toMillis(time);
    }

    /**
     * Remaining time without a day part, seconds given: "HH:mm:ss".
     */
    public static String countDownUnDay(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * A Unix time given as text (seconds, or milliseconds if longer) as "yyyy-MM-dd HH:mm:ss";
     * text that is not a number is returned unchanged.
     */
    public static String formatDateTime(String time) {
        if (TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time.trim())) {
            return time == null ? "" : time;
        }
        return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).format(new Date(toMillis(time)));
    }

    private static long toMillis(String time) {
        String digits = time.trim();
        if (digits.isEmpty() || !TextUtils.isDigitsOnly(digits)) {
            return 0;
        }
        try {
            long value = Long.parseLong(digits);
            return digits.length() > 10 ? value : value * 1000;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
