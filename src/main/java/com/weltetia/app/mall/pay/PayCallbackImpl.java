/*
 * Maps each PayCallback choice from the cashier back dialog to a single call on
 * CashierDeskActivity.
 */
package com.weltetia.app.mall.pay;

import com.weltetia.common.utils.pay.CashDeskConfig;
import com.weltetia.common.utils.pay.PayCallback;

/**
 * 收银台返回框：确认离开按配置关页，继续支付留在页面，换个支付方式打开它的链接，取消支付按页面配置关页
 */
final class PayCallbackImpl implements PayCallback {

    final CashierDeskActivity activity;

    PayCallbackImpl(CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setConfig(CashDeskConfig config) {
        activity.closeWithConfig(config);
    }

    @Override
    public void onFinish() {
        // A fromActivity of "1" reports the settlement event id and any other value reports the
        // pay one; only the event is sent and the page stays.
        activity.onClickEvent("1".equals(activity.fromActivity) ? "JDcheckout_SettlementBackCancel" : "JDcheckout_PayBackCancel");
    }

    @Override
    public void onResult(String result) {
        activity.jumpAndFinish(result);
    }

    @Override
    public void onCancel() {
        // Cancelling uses the page's own config from payWebJavaScript, whereas setConfig closes
        // with the config it is handed.
        activity.closeWithConfig(activity.payWebJavaScript.getCashDeskConfig());
    }
}
