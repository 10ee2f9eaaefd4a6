/*
 * A RecyclerView whose height can be capped, either by the mrvMaxHeight attribute or by
 * setMaxHeight. In onMeasure, a positive cap replaces the parent's height spec with AT_MOST that
 * cap. Zero or less leaves the parent's spec as it is.
 */
package com.example.drinksshopapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.example.drinksshopapp.R;

/**
 * 可设置高度的RecyclerView
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private int mHeight;

    /**
     * Built from code, this constructor reads no attributes, so mHeight stays 0 and no cap applies
     * until setMaxHeight.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs, defStyleAttr);
    }

    /**
     * 设置高度
     */
    public void setMaxHeight(int height) {
        mHeight = height;
        // requestLayout makes onMeasure run again so the new cap takes effect.
        requestLayout();
    }

    private void initAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView, defStyleAttr, 0);
        mHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_mrvMaxHeight, 0);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mHeight > 0) {
            // Example with a cap of 400: content of 250 measures 250, while content of 900 is held
            // at 400 and scrolls within it.
            heightSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
