package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.ui.JDDialog;

/**
 * Handles both dialog buttons. The negative button logs a delete and calls deleteAddress, and the
 * positive button sets the address as default.
 */
final class DeleteDialogClickListener implements View.OnClickListener {
    final boolean wasSelected;
    final EditOrderAddressListActivity activity;
    final boolean isDefaultAddress;
    final UserAddress address;
    final JDDialog dialog;

    DeleteDialogClickListener(EditOrderAddressListActivity editOrderAddressListActivity, boolean flag, UserAddress userAddress, JDDialog jdDialog, boolean isSelected) {
        activity = editOrderAddressListActivity;
        isDefaultAddress = flag;
        address = userAddress;
        dialog = jdDialog;
        wasSelected = isSelected;
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            default:
                // Clicks from any other view are ignored and leave the dialog open.
                return;

            case R.id.jd_dialog_neg_button:
                activity.onClickEventWithPageId("NeworderAddress_Delete", (wasSelected ? 1 : 0) + "", "", "NeworderReceiverList");
                EditOrderAddressListActivity.deleteAddress(activity, address, activity.addressCallback);
                dialog.dismiss();
                break;

            case R.id.jd_dialog_pos_button:
                // For an address that is already default, the event and setDefaultAddress are skipped.
                // The dialog closes either way.
                if (!isDefaultAddress) {
                    activity.onClickEvent("NeworderAddress_Default");
                    EditOrderAddressListActivity.setDefaultAddress(activity, address, isDefaultAddress);
                }
                dialog.dismiss();
                break;
        }
    }
}
