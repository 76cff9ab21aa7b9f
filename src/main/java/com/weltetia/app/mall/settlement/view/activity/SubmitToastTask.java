/*
 * Runnable that holds the order page and a message, and shows that message as a short toast with
 * the page as the context when run.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 提交订单时的提示
 */
final class SubmitToastTask implements Runnable {
    final NewFillOrderActivity activity;
    final String message;

    SubmitToastTask(NewFillOrderActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.shortToast(activity, message);
    }
}
