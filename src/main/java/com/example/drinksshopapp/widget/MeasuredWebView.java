/*
 * A WebView that reports its content width and height through its scroll ranges and does not
 * handle touch itself.
 */
package com.example.drinksshopapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MeasuredWebView extends WebView {

    public MeasuredWebView(Context context) {
        super(context);
    }

    public MeasuredWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasuredWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 获取webview的内容宽度（水平滑动范围）
     */
    public int getMeasureContentWidth() {
        return computeHorizontalScrollRange();
    }

    /**
     * 获取webview的内容高度（垂直滑动范围）
     */
    public int getMeasureContentHeight() {
        return computeVerticalScrollRange();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false without calling super means no touch reaches the page, and each event is
        // left for the parent views.
        return false;
    }
}
