package com.example.drinksshopapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * setDispathTouch(true) lets touches pass through this view (while it fades away); false (the
 * default) handles them as usual, e.g. its click listener.
 */
public class TouchView extends View {

    private boolean dispathTouch;

    public TouchView(Context context) {
        super(context);
    }

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDispathTouch(boolean dispathTouch) {
        this.dispathTouch = dispathTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (dispathTouch) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }
}
