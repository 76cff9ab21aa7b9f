/*
 * Handles the buttons of the set-default dialog for the address list. Only the positive button
 * acts, and any other button id falls through the switch without closing the dialog.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.ui.JDDialog;

final class SetDefaultDialogClickListener implements View.OnClickListener {
    final EditOrderAddressListActivity activity;
    /**
     * This decides what the positive button does: when true, that button only closes the dialog.
     */
    final boolean isDefaultAddress;
    final UserAddress address;
    final JDDialog dialog;

    SetDefaultDialogClickListener(EditOrderAddressListActivity editOrderAddressListActivity, boolean flag, UserAddress userAddress, JDDialog jdDialog) {
        activity = editOrderAddressListActivity;
        isDefaultAddress = flag;
        address = userAddress;
        dialog = jdDialog;
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.jd_dialog_pos_button:
                // Skipped when the address is already default, so the event and setDefaultAddress run
                // only on a change. The dialog still closes.
                if (!isDefaultAddress) {
                    activity.onClickEvent("NeworderAddress_Default");
                    // isDefaultAddress is always false here because of the check above, so false
                    // is what setDefaultAddress receives.
                    EditOrderAddressListActivity.setDefaultAddress(activity, address, isDefaultAddress);
                }
                dialog.dismiss();
                break;
        }
    }

}
