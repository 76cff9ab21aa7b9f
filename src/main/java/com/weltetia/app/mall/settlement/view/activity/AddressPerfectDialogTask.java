/*
 * Runnable that shows a red-styled JDDialog with a message and one action button, wires that
 * button to AddressPerfectClickListener, logs a popup event and records the dialog as the
 * activity's active dialog.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

class AddressPerfectDialogTask implements Runnable {
    final NewFillOrderActivity fillOrderActivity;
    final String message;

    AddressPerfectDialogTask(NewFillOrderActivity activity, String s) {
        this.fillOrderActivity = activity;
        this.message = s;
    }

    @Override
    public void run() {
        // Nothing is shown when the message is null or empty, or when the activity is already
        // finishing, so no dialog is opened over a closing window.
        if (!TextUtils.isEmpty(this.message) && !this.fillOrderActivity.isFinishing()) {
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1_redbg(
                    this.fillOrderActivity, this.message,
                    this.fillOrderActivity.getString(R.string.fill_order_address_perfect_btn_text));
            dialog.setOnLeftButtonClickListener(new AddressPerfectClickListener(this, dialog));
            dialog.setMessagePosition(3);
            dialog.show();
            this.fillOrderActivity.onClickEventWithPageId("Neworder_AddressUpdate_Popup", "SettleAccounts_OrderNew");
            // Runs only after show() and the event log, so the active dialog is set only when a
            // dialog was actually built.
            NewFillOrderActivity.setActiveDialog(this.fillOrderActivity, dialog);
        }
    }

}
