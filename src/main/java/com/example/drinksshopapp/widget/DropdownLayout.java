/*
 * A vertical layout that slides a panel down and back up. onMeasure takes the first child of the
 * second child as the panel and records its measured height. While closed, it also moves the panel
 * above its slot. toggle animates translationY between minus that height and 0 over mDropSpeed
 * milliseconds, then flips isOpen. toggle relies on a measure pass having set the panel and its
 * height first.
 */
package com.example.drinksshopapp.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.drinksshopapp.R;

/**
 * 下拉列表
 */
public class DropdownLayout extends LinearLayout {
    private static final String TAG = "DropdownLayout";
    private View mDropView;
    private int mDropHeight;
    private boolean isOpen = false;
    private int mDropSpeed;

    public DropdownLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DropdownLayout);
        // Animation length in milliseconds, 300 unless the dropSpeed attribute is set.
        mDropSpeed = attributes.getInteger(R.styleable.DropdownLayout_dropSpeed, 300);
        attributes.recycle();
    }

    public DropdownLayout(Context context) {
        this(context, null);
        setOrientation(LinearLayout.VERTICAL);
    }

    public DropdownLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Needs at least two children, the second a ViewGroup with a child; otherwise mDropView
        // and mDropHeight keep their old values.
        if (getChildAt(1) != null && getChildAt(1) instanceof ViewGroup) {
            ViewGroup dropView = (ViewGroup) getChildAt(1);
            if (dropView.getChildCount() > 0) {
                mDropView = dropView.getChildAt(0);
                mDropHeight = mDropView.getMeasuredHeight();
                Log.i(TAG, "onMeasure dropHeight:" + mDropHeight);
                // While closed, every measure pass moves the panel fully above its slot, so it
                // stays hidden until toggled.
                if (!isOpen) {
                    mDropView.setY(-mDropHeight);
                }
            }
        }
    }

    /**
     * 切换展开状态
     */
    public void toggle() {
        // isOpen flips when the animation starts, not when it ends. A toggle during a running
        // animation starts the reverse from its fixed start value rather than from the current
        // position.
        if (isOpen) {
            // Closing: with a 200px panel it slides from 0 to -200, ending just above its slot.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mDropView, "translationY", 0, -mDropHeight);
            animator.setDuration(mDropSpeed);
            animator.start();
            isOpen = false;
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mDropView, "translationY", -mDropHeight, 0);
            animator.setDuration(mDropSpeed);
            animator.start();
            isOpen = true;
        }
    }

    /**
     * Applies from the next toggle; an animation already started keeps its duration.
     */
    public void setDropSpeed(int dropSpeed) {
        mDropSpeed = dropSpeed;
    }

}
