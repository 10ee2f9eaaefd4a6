package com.example.drinksshopapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView as tall as its page, so the scrolling parent scrolls it instead of the WebView
 * scrolling inside itself.
 */
public class NoTouchWebview extends WebView {

    public NoTouchWebview(Context context) {
        super(context);
    }

    public NoTouchWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
