/*
 * Plugs GlideUtils into the banner library's loader and picks the call from the runtime type of
 * each banner item. String paths and Integer resource ids are passed straight through, and banner
 * DTOs load from their file field, each with R.mipmap.ic_launcher as the third argument.
 */
package com.example.drinksshopapp.utils;

import android.content.Context;
import android.widget.ImageView;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.bean.BannerBean;
import com.example.drinksshopapp.utils.glide.GlideUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if(path instanceof String) {
            GlideUtils.setBackgroud(imageView, (String) path, R.mipmap.ic_launcher);
        }else if (path instanceof Integer){
            GlideUtils.setBackgroud(imageView, (int)path, R.mipmap.ic_launcher);
        }else if(path instanceof BannerBean.DataDTO){
            BannerBean.DataDTO dataDTO = (BannerBean.DataDTO) path;
            // The check is case-sensitive, so only a lower-case .gif suffix goes to the GIF
            // loader. Items of any other type are ignored.
            if(dataDTO.getFile().endsWith(".gif")){
                GlideUtils.setBackGroundGif(imageView, dataDTO.getFile(), R.mipmap.ic_launcher);
            }else{
                GlideUtils.setBackgroud(imageView, dataDTO.getFile(), R.mipmap.ic_launcher);
            }
        }
    }
}
