/*
 * Receives PayUtils.doPay callbacks for one OrderSubmitTask and turns them into actions on its
 * activity. Failure posts the pay-failed dialog after a refresh, success refreshes and finishes
 * the activity, cancel and retry only post refreshes, and a failure message is stored in bizKey.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.pay.PayFlow;

final class PayResultHandler implements PayFlow {
    final OrderSubmitTask orderTask;

    PayResultHandler(OrderSubmitTask orderTask) {
        this.orderTask = orderTask;
    }

    @Override
    public void onFailedWithMessage(String err) {
        orderTask.activity.bizKey = err;
    }

    @Override
    public void start() {
        // Marks the payment as started with both flags false, then posts the jump-to-pay notice.
        orderTask.activity.startPayment(false, false);
        orderTask.activity.postDeliveryNotice(orderTask.activity.getResources().getString(R.string.jump_to_pay));
    }

    @Override
    public void onCancel() {
        orderTask.activity.postRefresh();
    }

    @Override
    public void onRetry() {
        orderTask.activity.postOneProductRefresh();
    }

    @Override
    public void failed() {
        orderTask.activity.postOneProductRefresh();
        orderTask.activity.post(new PayFailedDialogTask2(orderTask));
    }

    @Override
    public void succeed() {
        orderTask.activity.postOneProductRefresh();
        orderTask.activity.finish();
    }


}
