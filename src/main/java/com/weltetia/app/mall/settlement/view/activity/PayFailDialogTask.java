/*
 * Runnable that builds and shows a two-button payment-failure dialog on a MixPayMentActivity: the
 * left button retries payment and the right one opens the error page. All three listeners receive
 * this task and reach the activity through it.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

class PayFailDialogTask implements Runnable {
    final MixPayMentActivity activity;

    PayFailDialogTask(MixPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The message is read outside the try block, so a failure here is not caught.
        String msg = activity.getString(R.string.order_complete_do_pay_failed);
        // Any Throwable while creating or showing the dialog is caught, and its stack trace is
        // printed only when Log.E is true.
        try {
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this.activity,
                    msg, this.activity.getString(R.string.order_complete_do_pay_continue),
                    this.activity.getString(R.string.order_complete_do_pay_check_order));
            dialog.setOnDismissListener(new PayFailDismissListener(this));
            dialog.setOnLeftButtonClickListener(new PayFailContinueListener(this, dialog));
            dialog.setOnRightButtonClickListener(new PayFailCheckOrderListener(this, dialog));
            dialog.show();
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

}
