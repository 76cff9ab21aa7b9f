/*
 * Builds and shows the payment-failed dialog, whose left button continues payment and whose right
 * button opens the order list. The dialog is created every time but shown only while the
 * activity's dialogOpen is false. The activity's dismiss listener is attached before the dialog is
 * shown. Any error during creation or display is caught, and its stack trace is printed only when
 * error logging is on.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

class PayFailedDialogRunnable implements Runnable {

    final OrderSubmitHandler orderHandler;

    PayFailedDialogRunnable(OrderSubmitHandler handler) {
        orderHandler = handler;
    }

    @Override
    public void run() {
        String message = orderHandler.activity.getString(R.string.order_complete_do_pay_failed);
        try {
            final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(
                    orderHandler.activity, message,
                    orderHandler.activity.getString(R.string.order_complete_do_pay_continue),
                    orderHandler.activity.getString(R.string.order_complete_do_pay_check_order));
            if (!orderHandler.activity.dialogOpen) {
                NewFillOrderActivity.accessAttachDismissListener(orderHandler.activity, dialog);
                dialog.setOnLeftButtonClickListener(new ContinuePayClickListener(this,dialog));
                dialog.setOnRightButtonClickListener(new CheckOrderClickListener(this,dialog));
                dialog.show();
            }
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }
}
