/*
 * Result handler whose type is fixed at construction and picks the unpaid reaction; succeed does
 * not look at the type.
 */
package com.weltetia.app.mall.pay;

import com.weltetia.common.utils.pay.PayResultCallback;

/**
 * 拉起支付回来后查支付结果（type 0 微信，1 章鱼卡，2 银联在线）：已支付就去支付完成页；
 * 章鱼卡未支付时提示失败，银联在线未支付时不再查
 */
final class PayResultQueryCallback implements PayResultCallback {

    final CashierDeskActivity activity;
    final int type;

    PayResultQueryCallback(CashierDeskActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void succeed() {
        activity.finishPayAndForward();
    }

    @Override
    public void failed() {
        // On failure type 0, like any type other than 1 and 2, does nothing; type 2 only clears
        // isUnpaying.
        if (type == 1) {
            activity.showOctopusFailDialog();
        } else if (type == 2) {
            activity.isUnpaying = false;
        }
    }
}
