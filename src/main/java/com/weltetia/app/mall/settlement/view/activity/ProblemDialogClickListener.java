/*
 * Handles a click on a problem dialog, where the type chosen at construction decides the action.
 * Type 0 leads to address selection, type 1 only logs an event, and any other type does nothing
 * beyond closing the dialog.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class ProblemDialogClickListener implements View.OnClickListener {
    final JDDialog dialog;
    final int type;
    final NewFillOrderActivity activity;

    ProblemDialogClickListener(final NewFillOrderActivity activity, final int type, final JDDialog dialog) {
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.type == 0) {
            // addressCount is filled by AddressListCallback from the parsed list. With one or more
            // addresses the default address type is opened; otherwise the address page is.
            if (this.activity.addressCount > 0) {
                this.activity.onClickEventWithPageId("Neworder_AddressCacheProblem", "SettleAccounts_OrderNew");
                this.activity.openDefaultAddressType();
            } else {
                this.activity.openAddressPage();
            }
        } else if (this.type == 1) {
            this.activity.onClickEventWithPageId("Neworder_IncompleteInformation", "SettleAccounts_OrderNew");
        }
        // The dialog is dismissed for every type, including unhandled ones.
        this.dialog.dismiss();
    }
}
