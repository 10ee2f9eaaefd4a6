/*
 * Wraps Glide loads for the app's images. Every method first passes the view through canLoad, then
 * builds one request from the view's context. The options are a placeholder shown while loading
 * and on failure, a circle crop, rounded corners after a centre crop, or GIF decoding. A view that
 * fails the check is left as it is.
 */
package com.example.drinksshopapp.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.drinksshopapp.utils.DensityUtil;

/**
 * Loads images into ImageViews with Glide. A null or empty url shows the placeholder, if any.
 */
public class GlideUtils {

    public static void setBackgroud(ImageView imageView, String url) {
        if (canLoad(imageView)) {
            Glide.with(imageView.getContext()).load(url).into(imageView);
        }
    }

    public static void setBackgroud(ImageView imageView, String url, int placeholder) {
        if (canLoad(imageView)) {
            // The same drawable serves as placeholder and error image, so a failed load still
            // leaves a picture in the view.
            Glide.with(imageView.getContext()).load(url)
                    .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                    .into(imageView);
        }
    }

    public static void setBackgroud(ImageView imageView, int resId, int placeholder) {
        if (canLoad(imageView)) {
            Glide.with(imageView.getContext()).load(resId)
                    .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                    .into(imageView);
        }
    }

    public static void setBackGroundGif(ImageView imageView, int resId) {
        if (canLoad(imageView)) {
            // asGif makes Glide decode the resource as an animated GIF.
            Glide.with(imageView.getContext()).asGif().load(resId).into(imageView);
        }
    }

    public static void setBackGroundGif(ImageView imageView, String url, int placeholder) {
        if (canLoad(imageView)) {
            Glide.with(imageView.getContext()).asGif().load(url)
                    .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                    .into(imageView);
        }
    }

    public static void setBackgroudCircle(ImageView imageView, String url) {
        if (canLoad(imageView)) {
            Glide.with(imageView.getContext()).load(url)
                    .apply(new RequestOptions().circleCrop())
                    .into(imageView);
        }
    }

    public static void setBackgroudCircle(ImageView imageView, String url, int placeholder) {
        if (canLoad(imageView)) {
            Glide.with(imageView.getContext()).load(url)
                    .apply(new RequestOptions().circleCrop().placeholder(placeholder).error(placeholder))
                    .into(imageView);
        }
    }

    /**
     * Rounded corners of radius dp.
     */
    public static void setBackgroudCircular(ImageView imageView, String url, int radius) {
        if (canLoad(imageView)) {
            // CenterCrop runs first so the corners are cut on the image already cropped to fill
            // the view; the dp radius is turned into px by DensityUtil.dip2px.
            Glide.with(imageView.getContext()).load(url)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(radius))))
                    .into(imageView);
        }
    }

    /**
     * False for a missing view or one whose activity is already gone (Glide refuses those).
     */
    private static boolean canLoad(ImageView imageView) {
        if (imageView == null) {
            return false;
        }
        Context context = imageView.getContext();
        // Walks down ContextWrapper layers, such as a theme wrapper around an activity, until it
        // reaches an Activity or a wrapper with no base context.
        while (!(context instanceof Activity) && context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() != null) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A context that resolves to no Activity, such as the application context, is not checked
        // and the load goes ahead.
        return true;
    }
}
