/*
 * Exposes the tracked activity list, its newest entry, its size and foreground state.
 */
package com.example.drinksshopapp.app;

import android.app.Activity;

import java.util.List;

public interface ActivityState {

    Activity current();

    List<Activity> getActivityList();

    int count();

    boolean isFront();
}
