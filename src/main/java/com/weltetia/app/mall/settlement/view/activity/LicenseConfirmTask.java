/*
 * Runnable that calls submitOrder on the fill-order activity, so submission resumes once the
 * agreement is accepted.
 */
package com.weltetia.app.mall.settlement.view.activity;

/**
 * 用户在协议确认框中同意后继续提交订单
 */
final class LicenseConfirmTask implements Runnable {
    final NewFillOrderActivity activity;

    LicenseConfirmTask(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.submitOrder();
    }
}
