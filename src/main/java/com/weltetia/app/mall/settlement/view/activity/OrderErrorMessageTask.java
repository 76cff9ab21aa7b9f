/*
 * Runnable posted by OrderSubmitTask for a failed submit; when run it passes false and the stored
 * message to the activity's orderHelper.showMessage.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class OrderErrorMessageTask implements Runnable {

    final OrderSubmitTask orderTask;

    final String message;

    OrderErrorMessageTask(OrderSubmitTask paramOrderSubmitTask, String paramString) {
        this.orderTask = paramOrderSubmitTask;
        this.message = paramString;
    }


    @Override
    public void run() {
        this.orderTask.activity.orderHelper.showMessage(false, this.message);
    }

}
