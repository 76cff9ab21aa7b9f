/*
 * Runnable posted by PayResultHandler.failed that shows a two-button pay-failed dialog. The left
 * button retries through PayRetryClickListener, which calls doOnlinePay again on the same
 * OrderSubmitTask; the right button opens the order list through PayCheckOrderClickListener.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

final class PayFailedDialogTask2 implements Runnable {

    final OrderSubmitTask orderTask;

    PayFailedDialogTask2(OrderSubmitTask paramOrderSubmitTask) {
        this.orderTask = paramOrderSubmitTask;
    }


    @Override
    public void run() {

        String alert = orderTask.activity.getString(R.string.order_complete_do_pay_failed);

        try {
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(orderTask.activity,
                    alert,
                    orderTask.activity.getString(R.string.order_complete_do_pay_continue),
                    orderTask.activity.getString(R.string.order_complete_do_pay_check_order));
            // The dialog is built first but is wired up and shown only while addressDialogShown2
            // is false.
            if (!orderTask.activity.addressDialogShown2) {
                orderTask.activity.setDialogParams(dialog);

                dialog.setOnLeftButtonClickListener(new PayRetryClickListener(this, dialog));

                dialog.setOnRightButtonClickListener(new PayCheckOrderClickListener(this, dialog));
                dialog.show();
            }
        } catch (Throwable e) {
            // Any failure while building or showing the dialog is swallowed; the trace prints only
            // when Log.E is set.
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }
}
