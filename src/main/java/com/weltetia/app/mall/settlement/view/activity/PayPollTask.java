/*
 * Runnable that calls queryPayResult on the fill-order activity when it runs.
 */
package com.weltetia.app.mall.settlement.view.activity;

/**
 * 微信、QQ钱包支付回到结算页后查询支付结果
 */
final class PayPollTask implements Runnable {
    final NewFillOrderActivity activity;

    PayPollTask(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.queryPayResult();
    }
}
