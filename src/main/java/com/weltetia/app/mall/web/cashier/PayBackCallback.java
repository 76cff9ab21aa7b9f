/*
 * Listens to the pay-back confirmation dialog held by its CashierPayHandler, using that handler's
 * dialog, fragment and activity. Confirming dismisses the dialog, logs an event, then steps back
 * in web history or finishes the activity. Cancelling logs an event and dismisses the dialog.
 */
package com.weltetia.app.mall.web.cashier;

import com.weltetia.common.utils.pay.CashDeskConfig;
import com.weltetia.common.utils.pay.CashDeskListener;

/**
 * 支付返回确认框回调
 */
class PayBackCallback implements CashDeskListener {
    final CashierPayHandler host;

    PayBackCallback(CashierPayHandler host) {
        this.host = host;
    }

    /**
     * 用户确认返回：关闭确认框，网页可后退则后退，否则结束页面
     */
    @Override
    public void setConfig(CashDeskConfig config) {
        try {
            host.payBackDialog.dismiss();
            host.onClickEvent("JDcheckout_PayBackConfirm");
            // If the web view or its inner view is absent, nothing navigates and only the dialog
            // closes.
            if (host.fragment.mJdWebView != null && host.fragment.mJdWebView.getWebView() != null) {
                if (host.fragment.mJdWebView.getWebView().canGoBack()) {
                   host.fragment.mJdWebView.getWebView().goBack();
                } else {
                    host.mActivity.finish();
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing dialog, falls back to closing the activity.
            host.mActivity.finish();
        }
    }

    /**
     * 用户取消了操作
     */
    @Override
    public void onFinish() {
        host.onClickEvent("JDcheckout_PayBackCancel");
        if (host.payBackDialog != null) {
            host.payBackDialog.dismiss();
        }
    }

}
