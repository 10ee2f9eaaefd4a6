/*
 * Adapter for property animator listeners: start, cancel and repeat do nothing, and onAnimationEnd
 * is redeclared abstract so every subclass must implement it.
 */
package com.example.drinksshopapp.callback;

import android.animation.Animator;

//属性动画监听
public abstract class AnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public abstract void onAnimationEnd(Animator animation);

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
