/*
 * Payment outcome callbacks; none carries details about the result.
 */
package com.example.drinksshopapp.pay;

public interface PayResultListener {
    void onPaySuccess();

    void onPayError();

    void onPayCancel();
}
