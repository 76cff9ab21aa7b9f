/*
 * Runnable that shows the payment-failed dialog, with a continue button on the left and a
 * check-order button on the right. Each listener gets this runnable, to reach the activity, and
 * the dialog, so it can dismiss it.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

class PayFailedDialogRunnable implements Runnable {
    final CompleteOrderActivity activity;

    PayFailedDialogRunnable(CompleteOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String message = activity.getString(R.string.order_complete_do_pay_failed);
        // Any Throwable while building or showing the dialog is swallowed, and its trace is
        // printed only when Log.E is set, so the screen stays as it was.
        try {
            final JDDialog payMsgDialog = JDDialogFactory
                    .getInstance().createJdDialogWithStyle2(activity, message, activity.getString(R.string.order_complete_do_pay_continue),
                            activity.getString(R.string.order_complete_do_pay_check_order));
            payMsgDialog.setOnDismissListener(new PayFailedDismissListener(this));
            payMsgDialog.setOnLeftButtonClickListener(new PayFailedContinueClickListener(this, payMsgDialog));
            payMsgDialog.setOnRightButtonClickListener(new PayFailedCheckOrderClickListener(this, payMsgDialog));
            payMsgDialog.show();
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

}
