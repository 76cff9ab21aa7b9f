/*
 * Button handler for the dialog built by AddressPerfectDialogTask; it reaches the activity through
 * that task, opens address editing with true, closes the dialog and logs a click event.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class AddressPerfectClickListener implements View.OnClickListener {
    /**
     * Kept only to reach the task's fillOrderActivity field.
     */
    final AddressPerfectDialogTask addressTask;
    final JDDialog dialog;

    AddressPerfectClickListener(AddressPerfectDialogTask task, JDDialog dialog) {
        this.addressTask = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.addressTask.fillOrderActivity.gotoAddressEdit(true);
        this.dialog.dismiss();
        this.addressTask.fillOrderActivity.onClickEventWithPageId("Neworder_AddressUpdateGotoEdit", "SettleAccounts_OrderNew");
    }

}
