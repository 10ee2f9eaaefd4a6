/*
 * Replacement of Banner 1.x for this build: the page transition effects the app picks for its
 * Banner, as ViewPager.PageTransformer classes that Banner instantiates.
 */
package com.youth.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> Accordion = AccordionTransformer.class;

    /** Pages fold in and out horizontally like the bellows of an accordion. */
    public static class AccordionTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            if (position < -1 || position > 1) {
                page.setScaleX(1f);
                return;
            }
            page.setPivotX(position < 0 ? page.getWidth() : 0);
            page.setScaleX(position < 0 ? 1f + position : 1f - position);
        }
    }
}
