/*
 * Contract for screens that show a loading indicator and short or long toast messages.
 */
package com.example.drinksshopapp.base;

public interface IBaseView {
    /**
     * 显示加载中...
     */
    void showLoading();

    /**
     * 隐藏加载
     */
    void hideLoading();

    /**
     * 短时间显示Toast
     */
    void toastShort(String msg);

    /**
     * 长时间显示Toast
     */
    void toastLong(String msg);
}
