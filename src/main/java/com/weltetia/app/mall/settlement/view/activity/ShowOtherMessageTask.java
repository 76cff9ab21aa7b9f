/*
 * Shows the current order's other message as a short toast. The order is read when the task runs,
 * not when it is built.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.jdsdk.widget.ToastUtils;

final class ShowOtherMessageTask implements Runnable {
    
    final NewFillOrderActivity activity;
    
    ShowOtherMessageTask(NewFillOrderActivity activity){
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        ToastUtils.shortToast(activity.currentOrder
                .getOtherMessage());
    }

}
