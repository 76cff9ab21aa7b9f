/*
 * Thin presenter whose payment and shipment view logic is all inherited. Each contract call is
 * forwarded to a method of the parent view.
 */
package com.weltetia.app.mall.settlement.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.settlement.DataCallback;
import com.weltetia.app.mall.settlement.fillorder.ShipmentPaymentView;
import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 支付及配送方式，视图与逻辑在 ShipmentPaymentView
 */
public class PaymentPresenter extends ShipmentPaymentView implements PaymentContract {

    public PaymentPresenter(Context context) {
        super(context);
        // Data callbacks are wired to the host only when the context implements DataCallback.
        // Otherwise no callback is set here.
        if (context instanceof DataCallback) {
            setCallback((DataCallback) context);
        }
    }

    public void attach(Intent intent, View rootView) {
        initViews(intent, rootView);
    }

    @Override
    public void bindOrder(NewCurrentOrder order) {
        setOrder(order);
    }

    /**
     * 支付及配送页（请求码 3）返回的支付方式、配送服务和各配送方式
     */
    @Override
    public void onPaymentResult(Intent data) {
        handleIntent(data);
    }

    /**
     * 支付方式页（请求码 8）返回的支付方式
     */
    @Override
    public void onShipmentResult(Intent data) {
        handleResult(data);
    }

    @Override
    public String getPaymentParam() {
        // The payment parameter is whatever dialog title the parent view currently holds.
        return getDialogTitle();
    }
}
