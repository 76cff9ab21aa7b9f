/*
 * Shows the pay-failed dialog on the order-complete screen, with a continue-to-pay button and a
 * check-order button. The dismiss listener and both button listeners receive this task, and the
 * two button listeners also receive the dialog instance.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

final class PayFailedDialogTask implements Runnable {

    final CompleteOrderActivity activity;
    
    
    PayFailedDialogTask(CompleteOrderActivity activity){
        this.activity = activity;
    }
    
    
    @Override
    public void run() {
        String message = activity.getString(R.string.order_complete_do_pay_failed);
        try {
            String positive = activity.getString(R.string.order_complete_do_pay_continue);
            String erverything = activity.getString(R.string.order_complete_do_pay_check_order);
            final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, message,
                            positive, erverything);
            dialog.setOnDismissListener(new PayFailedDismissListener(this));
            dialog.setOnLeftButtonClickListener(new CompleteOrderOkListener(this,dialog));
            dialog.setOnRightButtonClickListener(new ConfirmDialogClickListener(this,dialog));
            dialog.show();
        } catch (Throwable e) {

            // Any failure while building or showing the dialog is swallowed. The stack trace is
            // printed only when error logging is on.
            if (Log.E) {
                e.printStackTrace();
            }
        }
        
    }
}
