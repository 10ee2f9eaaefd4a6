/*
 * A static helper that asks the input method service to close the soft keyboard for a view's
 * window.
 */
package com.example.drinksshopapp.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeybordUtils {

    /**
     * Hides the soft keyboard of v's window.
     */
    public static void hideSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 puts no restriction on hiding, so the keyboard closes however it was opened.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
