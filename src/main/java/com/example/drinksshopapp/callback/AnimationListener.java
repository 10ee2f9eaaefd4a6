/*
 * Adapter for view animation listeners with empty start and repeat callbacks, so subclasses
 * implement only onAnimationEnd.
 */
package com.example.drinksshopapp.callback;

import android.view.animation.Animation;

//动画监听
public abstract class AnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
