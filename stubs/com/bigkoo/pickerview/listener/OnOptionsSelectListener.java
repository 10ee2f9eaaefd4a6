/*
 * Replacement of Android-PickerView for this build: told the chosen index of each of the
 * (up to three) linked lists when the user confirms the options picker, and the confirm view.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
