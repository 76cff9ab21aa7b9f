/*
 * Result handler for the friend-pays query, sending the paid and unpaid outcomes to the cashier
 * activity.
 */
package com.weltetia.app.mall.pay;

import com.weltetia.common.utils.pay.PayResultCallback;

/**
 * 好友代付页返回时查支付结果：已支付就去支付完成页，未支付就退回上一页（没有时关掉）
 */
final class PayQueryCallback implements PayResultCallback {

    final CashierDeskActivity activity;

    PayQueryCallback(CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void succeed() {
        activity.finishPayAndForward();
    }

    @Override
    public void failed() {
        // webView may be null, so it is checked before going back; with no history, or no view,
        // the page is closed instead.
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finishPage();
        }
    }
}
