/*
 * Serves both buttons of the address options dialog, which is built with the address, its default
 * and selected state and the dialog itself. Either button closes the dialog after acting, and any
 * other view id is ignored. Both actions go to the activity's presenter, which must be an
 * AddressPresenter or the cast fails.
 */
package com.weltetia.app.mall.settlement.address.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.address.mvp.presenter.AddressPresenter;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.ui.JDDialog;

/**
 * The address's options: the left button makes it the default (it does nothing for the default
 * address), the right one deletes it.
 */
final class AddressOptionsClickListener implements View.OnClickListener {
    final EditOrderAddressListActivity activity;
    final boolean isDefaultAddress;
    final UserAddress address;
    final JDDialog dialog;
    final boolean selected;

    AddressOptionsClickListener(EditOrderAddressListActivity activity, boolean isDefaultAddress, UserAddress address, JDDialog dialog, boolean selected) {
        this.activity = activity;
        this.isDefaultAddress = isDefaultAddress;
        this.address = address;
        this.dialog = dialog;
        this.selected = selected;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jd_dialog_neg_button:
                // The tracking event carries 1 when the deleted address is the selected one, else
                // 0.
                activity.onClickEventWithPageId("NeworderAddress_Delete", (selected ? 1 : 0) + "", "", "NeworderReceiverList");
                ((AddressPresenter) activity.getPresenter()).deleteAddress(address);
                dialog.dismiss();
                break;
            case R.id.jd_dialog_pos_button:
                // Only a non-default address goes on, so setDefaultAddress always receives false
                // here.
                if (!isDefaultAddress) {
                    activity.onClickEvent("NeworderAddress_Default");
                    ((AddressPresenter) activity.getPresenter()).setDefaultAddress(address, isDefaultAddress);
                }
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
