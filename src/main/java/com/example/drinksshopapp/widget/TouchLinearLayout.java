package com.example.drinksshopapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * setDispathTouch(true) lets touches pass through this layout and its children (while it
 * animates away); false (the default) handles them as usual.
 */
public class TouchLinearLayout extends LinearLayout {

    private boolean dispathTouch;

    public TouchLinearLayout(Context context) {
        super(context);
    }

    public TouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDispathTouch(boolean dispathTouch) {
        this.dispathTouch = dispathTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dispathTouch) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
