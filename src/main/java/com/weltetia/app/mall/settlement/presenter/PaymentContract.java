/*
 * Lets the settlement page bind payment and delivery, show or hide the section, and pass back
 * results from the payment and shipment pages.
 */
package com.weltetia.app.mall.settlement.presenter;

import android.content.Intent;

import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 支付及配送方式
 */
public interface PaymentContract {

    void bindOrder(NewCurrentOrder order);

    void show();

    void hide();

    /** 支付方式页的返回 */
    void onPaymentResult(Intent data);

    /** 支付及配送页的返回 */
    void onShipmentResult(Intent data);

    /** 配送方式文字，埋点用 */
    String getPaymentParam();
}
