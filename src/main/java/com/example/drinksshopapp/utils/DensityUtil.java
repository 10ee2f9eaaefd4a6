/*
 * Converts between dp, sp and pixels with the display metrics of the application instance,
 * rounding each result by adding 0.5 before the int cast.
 */
package com.example.drinksshopapp.utils;

import com.example.drinksshopapp.app.MyApplication;

public class DensityUtil {

    /**
     * dp和px转换
     */

    public static int dip2px(float dpVal) {
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so the result is 28 px.
        return (int) (dpVal * MyApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float pxVal) {
        return (int) (pxVal / MyApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * sp和px转换
     */

    public static int px2sp(float pxVal) {
        // scaledDensity also includes the user's font size setting, so the sp results change with
        // that setting and the dp results do not.
        return (int) (pxVal / MyApplication.getInstance().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int sp2px(float spVal) {
        return (int) (spVal * MyApplication.getInstance().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
