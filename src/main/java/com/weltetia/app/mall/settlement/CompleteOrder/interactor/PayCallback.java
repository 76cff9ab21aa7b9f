/*
 * Maps each stage of a payment started by doPay onto page events. start shows the processing
 * dialog. succeed, failed and onPayError each close it through dismissDialog, and failed then also
 * posts the failure dialog event. Only onPayCancel acts directly instead of posting: it opens the
 * order detail for orderId and finishes the page.
 */
package com.weltetia.app.mall.settlement.CompleteOrder.interactor;

import android.os.Bundle;

import com.weltetia.app.mall.settlement.CompleteOrder.CompleteOrderEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.utils.pay.PayStatusCallback;

class PayCallback implements PayStatusCallback {
    final CompleteOrderInteractor interactor;
    final String orderId;
    PayCallback(CompleteOrderInteractor interactor, String orderId){
        this.interactor = interactor;
        this.orderId = orderId;
    }

    /*
     * 把第一个参数作为payId发给页面
     */
    @Override
    public void onPayResult(String payStatus, String code, String message) {
        CompleteOrderEvent event = new CompleteOrderEvent("complete_order_getPayId");
        Bundle bundle = new Bundle();
        bundle.putString("payId",payStatus);
        event.setBundle(bundle);
        interactor.postEvent(event);
    }

    @Override
    public void start() {
        CompleteOrderEvent event = new CompleteOrderEvent("complete_order_show_dialog");
        interactor.postEvent(event);
    }

    @Override
    public void onPayCancel() {
        // No event is posted on cancel; mContext is cast to BaseActivity to finish the page after
        // the detail screen is launched.
        DeepLinkOrderCenterHelper.startOrderDetail(interactor.mContext,orderId);
        ((BaseActivity)interactor.mContext).finish();
    }

    @Override
    public void onPayError() {
        interactor.dismissDialog();
    }


    @Override
    public void failed() {
        interactor.dismissDialog();

        CompleteOrderEvent event = new CompleteOrderEvent("complete_order_payment_failed_dialog");
        interactor.postEvent(event);
    }

    @Override
    public void succeed() {
        interactor.dismissDialog();
    }
}
