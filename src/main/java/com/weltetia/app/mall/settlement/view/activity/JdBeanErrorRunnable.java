/*
 * Shows a one-button error dialog about beans, whose button closes the order page. Like the other
 * confirmation dialogs, it is shown only when addressDialogShown2 is clear, and it holds the flag
 * until its dismiss listener runs.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

final class JdBeanErrorRunnable implements Runnable {
    final /* synthetic */ NewFillOrderActivity activity;

    JdBeanErrorRunnable(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String messageStr = activity.getString(R.string.fill_order_jd_bean_error);
        try {
            final JDDialog dialog = JDDialogFactory.getInstance().
                    createJdDialogWithStyle1(activity, messageStr, activity.getString(R.string.remove_to_cart_button_str_2));
            if (!activity.addressDialogShown2) {
                activity.addressDialogShown2 = true;
                dialog.setOnDismissListener(new JdBeanDialogDismissListener(this));
                dialog.setOnLeftButtonClickListener(new JdBeanCloseClickListener(this, dialog));
                dialog.show();
                // The activity is given the dialog only after show(). An exception from building
                // or showing the dialog is caught and printed only when error logging is on.
                NewFillOrderActivity.access$10300(activity, dialog);
            }
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }
}
