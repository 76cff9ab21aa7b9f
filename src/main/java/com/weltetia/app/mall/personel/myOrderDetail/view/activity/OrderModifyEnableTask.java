/*
 * Runnable that gathers the modify-order form input into the activity, then enables the confirm
 * button only when isInputFilled reports the input complete, and disables it otherwise.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

final class OrderModifyEnableTask implements Runnable {
    
    final OrderModifyActivity activity;

    OrderModifyEnableTask(OrderModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // collectInput must run before the check so isInputFilled sees the current field values.
        OrderModifyActivity.collectInput(activity);
        final boolean valid = OrderModifyActivity.isInputFilled(activity);
        if (valid) {
            activity.confirmButton.setEnabled(true);
        } else {
            activity.confirmButton.setEnabled(false);
        }
    }
}
