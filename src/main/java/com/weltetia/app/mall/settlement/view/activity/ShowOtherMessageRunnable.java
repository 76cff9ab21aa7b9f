/*
 * Shows currentOrder's other message as a short toast. currentOrder is read when the task runs,
 * not when it is built.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.jdsdk.widget.ToastUtils;

class ShowOtherMessageRunnable implements Runnable {
    final NewFillOrderActivity activity;

    ShowOtherMessageRunnable(final NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.shortToast(this.activity.currentOrder.getOtherMessage());
    }
}
