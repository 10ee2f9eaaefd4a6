package com.example.drinksshopapp.utils;

import androidx.appcompat.app.AppCompatActivity;

import com.caimuhao.rxpicker.RxPicker;

import java.io.File;

public class ImageUtil {

    public interface PhotoListener {
        void onPhoto(File file);
    }

    /**
     * Lets the user pick one image through RxPicker; listener gets it as a file.
     */
    public static void getPhoto(AppCompatActivity activity, PhotoListener listener) {
        RxPicker.of().single(true).start(activity).subscribe(
                items -> listener.onPhoto(new File(items.get(0).getPath())),
                error -> ToastUtils.show("图片读取失败"));
    }
}
