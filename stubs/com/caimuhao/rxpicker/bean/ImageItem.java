/*
 * Replacement of RxPicker for this build: one picked image, as the path of its copy in the app's
 * cache directory.
 */
package com.caimuhao.rxpicker.bean;

public class ImageItem {

    private final String path;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
