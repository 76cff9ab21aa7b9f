/*
 * Shows the leave-order confirmation dialog, using the order's own back message when it has one
 * and a default string otherwise. The activity's addressDialogShown2 flag allows only one such
 * guarded dialog at a time. This dialog's dismiss listener clears the flag, and the two button
 * listeners handle confirm and cancel.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

final class BackConfirmRunnable implements Runnable {
    final /* synthetic */ NewFillOrderActivity activity;

    BackConfirmRunnable(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String messageStr = null;
        // A null or empty back message falls back to the resource prompt.
        if (TextUtils.isEmpty(activity.currentOrder.getBackMessage())) {
            messageStr = activity.getString(R.string.fill_order_back_prompt);
        } else {
            messageStr = activity.currentOrder.getBackMessage();
        }

        try {
            final JDDialog dialog = JDDialogFactory.getInstance().
                    createJdDialogWithStyle2(activity, messageStr, activity.getString(R.string.fill_order_dialog_cancel), activity.getString(R.string.fill_order_dialog_ok));
            // If another dialog already holds the flag, the dialog just built is left unshown.
            if (!activity.addressDialogShown2) {
                activity.addressDialogShown2 = true;
                dialog.setOnDismissListener(new BackDialogDismissListener(this));
                dialog.setOnRightButtonClickListener(new BackYesClickListener(this, dialog));
                dialog.setOnLeftButtonClickListener(new BackNoClickListener(this, dialog));
                dialog.show();
                // The click event is recorded only when the dialog is actually shown.
                activity.onClickEventWithPageId("Neworder_Back", "", activity.getOrderType(), "SettleAccounts_OrderNew");
            }
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }

    }
}
