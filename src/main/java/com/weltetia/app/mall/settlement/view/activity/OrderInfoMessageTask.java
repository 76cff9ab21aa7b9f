/*
 * Runnable posted by OrderSubmitTask.finishSubmit; when run it shows the submit result's message
 * through the activity's orderHelper with the flag true.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.SubmitOrderInfo;

final class OrderInfoMessageTask implements Runnable {

    final OrderSubmitTask orderTask;

    final SubmitOrderInfo orderInfo;

    OrderInfoMessageTask(OrderSubmitTask paramOrderSubmitTask, SubmitOrderInfo paramSubmitOrderInfo) {
        this.orderTask = paramOrderSubmitTask;
        this.orderInfo = paramSubmitOrderInfo;
    }



    @Override
    public void run() {
        // The message is read from the submit info at run time, not when the task is built.
        orderTask.activity.orderHelper.showMessage(true, this.orderInfo.getMessage());
    }


}
