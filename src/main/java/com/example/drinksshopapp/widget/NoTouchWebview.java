package com.example.drinksshopapp.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The goods detail's page: a MeasuredWebView, which takes no touches, so the scrolling parent
 * handles the gesture.
 */
public class NoTouchWebview extends MeasuredWebView {

    public NoTouchWebview(Context context) {
        super(context);
    }

    public NoTouchWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
