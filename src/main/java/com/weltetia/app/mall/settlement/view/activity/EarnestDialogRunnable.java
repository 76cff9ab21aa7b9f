/*
 * Asks the user to agree to the presale earnest terms in a two-button dialog. Cancel only closes
 * it, while confirm ticks the earnest box and submits. The dialog shares the addressDialogShown2
 * guard with the other confirmation dialogs, and its dismiss listener releases it.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

final class EarnestDialogRunnable implements Runnable {
    final /* synthetic */ NewFillOrderActivity activity;

    EarnestDialogRunnable(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String messageStr = activity.getString(R.string.fill_order_agree_earnest_title);
        try {
            final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, messageStr, activity.getString(R.string.fill_order_presell_dialog_cancel), activity.getString(R.string.fill_order_presell_dialog_ok));
            dialog.setMessage(messageStr);
            // Centering is posted to the message view, so it runs on a later pass of the UI
            // thread, after the dialog's own setup in this method.
            dialog.messageView.post(new EarnestMessageGravityRunnable(this, dialog));

            if (!activity.addressDialogShown2) {
                activity.addressDialogShown2 = true;
                dialog.setOnDismissListener(new EarnestDialogDismissListener(this));
                dialog.setOnLeftButtonClickListener(new EarnestCancelClickListener(this, dialog));
                dialog.setOnRightButtonClickListener(new EarnestConfirmClickListener(this, dialog));
                dialog.show();
            }
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }

    }
}
