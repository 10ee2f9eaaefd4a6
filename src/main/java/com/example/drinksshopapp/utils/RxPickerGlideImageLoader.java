/*
 * Implements RxPicker's image loader with Glide and picks one of three request styles from the
 * constructor used. A loader built with true crops to a circle, one built with a positive size
 * rounds the corners by size dp, and any other uses a plain centre crop. All three load at the
 * width and height the picker passes and show ic_preview_image on error.
 */
package com.example.drinksshopapp.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.caimuhao.rxpicker.utils.RxPickerImageLoader;
import com.example.drinksshopapp.R;

public class RxPickerGlideImageLoader implements RxPickerImageLoader {

    private int size;
    private boolean iscricle;

    public RxPickerGlideImageLoader() {

    }

    public RxPickerGlideImageLoader(int size) {
        this.size = size;
    }

    public RxPickerGlideImageLoader(boolean iscricle) {
        this.iscricle = iscricle;
    }

    @Override
    public void display(ImageView img, String url, int width, int height) {
        // iscricle is checked before size. The no-argument constructor leaves size 0 and iscricle
        // false, so it reaches setImg.
        if (iscricle) {
            setImgCircle(img, url, width, height);
        }else if (size > 0){
            setImgCircular(img, url, width, height);
        }else {
            setImg(img, url, width, height);
        }
    }

    private void setImg(ImageView img, String url, int width, int height) {
        RequestOptions options = new RequestOptions()
                .error(R.drawable.ic_preview_image)
                .centerCrop();

        // override changes this options object in place, so the size still applies although its
        // return value is not kept. Glide then decodes at these dimensions instead of the view's
        // measured size.
        options.override(width, height);

        Glide.with(img.getContext())
                .load(url)
                .apply(options)
                .into(img);
    }

    private void setImgCircle(ImageView img, String url, int width, int height) {
        // Circle loads skip both memory and disk caches, so every display fetches and decodes the
        // image again.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE) //不做磁盘缓存
                .skipMemoryCache(true) //跳过内存缓存
                .error(R.drawable.ic_preview_image);

        options.override(width, height);

        Glide.with(img.getContext())
                .load(url)
                .apply(options)
                .into(img);
    }

    private void setImgCircular(ImageView img, String url, int width, int height) {
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(size)))
                .diskCacheStrategy(DiskCacheStrategy.NONE) //不做磁盘缓存
                .skipMemoryCache(true) //跳过内存缓存
                .error(R.drawable.ic_preview_image);

        options.override(width, height);

        Glide.with(img.getContext())
                .load(url)
                .apply(options)
                .into(img);
    }
}
