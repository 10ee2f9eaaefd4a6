/*
 * Static helpers for recolouring icons and loading resource images as bitmaps. getAlphaBitmap and
 * tintDrawable give single-colour versions of an image, getIconColor builds a 4x5 colour-matrix
 * array, and the FromRidToBitmap variants each decode a resource id by a different route. The
 * helpers share no state.
 */
package com.example.drinksshopapp.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import java.io.IOException;
import java.io.InputStream;

public class IconUtils {

    //提取bitmap的alpha通道生成alpha位图
    public static Bitmap getAlphaBitmap(Bitmap bitmap,int color){
        // The new bitmap starts fully transparent. Drawing the alpha-only mask with a coloured
        // paint fills just the opaque pixels with color and keeps their original transparency.
        Bitmap alphaBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(alphaBitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        Bitmap extractAlpha =  bitmap.extractAlpha();
        canvas.drawBitmap(extractAlpha, 0, 0, paint);
        return alphaBitmap;
    }

    //让图片着色
    public static Drawable tintDrawable(Drawable drawable,float alpha,float red, float green, float blue) {
        // wrap lets the tint work through DrawableCompat. The float Color.argb overload expects
        // each channel in 0..1, for example 1f, 1f, 0f, 0f for opaque red.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(
                Color.argb(alpha,red, green, blue)
        ));
        return wrappedDrawable;
    }

//    渲染色值
    public static float[] getIconColor(int red, int green, int blue, float alpha) {
        // Each output RGB channel ignores the source and takes the constant offset, while output
        // alpha is the source alpha times alpha/255. For example, red=255 and alpha=128 give pure
        // red at about half the original opacity.
        float matrix[] = {
                0, 0, 0, 0, red,
                0, 0, 0, 0, green,
                0, 0, 0, 0, blue,
                0, 0, 0, alpha / 255f, 0
        };
        return matrix;
    }

//    资源转位图
    public static Bitmap FromRidToBitmap1(Context context, int rid) {

        Resources r = context.getResources();
        return BitmapFactory.decodeResource(r, rid, null);
    }

    public static Bitmap FromRidToBitmap2(Context context, int rid) {

        Resources r = context.getResources();
        // The cast requires a bitmap drawable resource; a vector or shape resource throws
        // ClassCastException.
        BitmapDrawable dr = (BitmapDrawable) r.getDrawable(rid);
        return dr.getBitmap();
    }

    public static Bitmap FromRidToBitmap3(Context context, int rid) {

        Resources r = context.getResources();
        // openRawResource reads the file bytes as they are, so unlike decodeResource no density
        // scaling is applied.
        InputStream fis = r.openRawResource(rid);
        Bitmap bmp = BitmapFactory.decodeStream(fis);
        try {
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    public static Bitmap FromRidToBitmap4(Context context, int rid) {

        Resources r = context.getResources();
        Bitmap bitmapOrg = BitmapFactory.decodeResource(r, rid);
        // The result is always 300x300 pixels, stretched whatever the source aspect ratio. true
        // turns on filtering when scaling.
        int width = 300;
        int height = 300;
        return Bitmap.createScaledBitmap(bitmapOrg, width, height, true);
    }

    public static Bitmap FromRidToBitmap5(Context context, int rid) {

        Resources r = context.getResources();
        InputStream is = r.openRawResource(rid);
        BitmapDrawable bmpdw = new BitmapDrawable(is);
        try {
            // Closing here is fine because the BitmapDrawable constructor has already decoded the
            // stream.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpdw.getBitmap();
    }
}
