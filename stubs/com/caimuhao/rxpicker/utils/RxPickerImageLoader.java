/*
 * Replacement of RxPicker for this build: the app's way of loading an image file into an
 * ImageView at a given size; handed to RxPicker.init.
 */
package com.caimuhao.rxpicker.utils;

import android.widget.ImageView;

public interface RxPickerImageLoader {
    void display(ImageView imageView, String path, int width, int height);
}
