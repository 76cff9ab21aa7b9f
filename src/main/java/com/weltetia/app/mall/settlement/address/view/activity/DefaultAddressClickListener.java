/*
 * Serves the dialog shown when the list holds one address. Only the positive button acts and
 * closes the dialog; other buttons neither act nor dismiss it here. The presenter cast expects an
 * AddressPresenter.
 */
package com.weltetia.app.mall.settlement.address.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.address.mvp.presenter.AddressPresenter;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.ui.JDDialog;

/**
 * The only address's option: makes it the default (it does nothing for the default address).
 */
final class DefaultAddressClickListener implements View.OnClickListener {
    final EditOrderAddressListActivity activity;
    final boolean isDefaultAddress;
    final UserAddress address;
    final JDDialog dialog;

    DefaultAddressClickListener(EditOrderAddressListActivity activity, boolean isDefaultAddress, UserAddress address, JDDialog dialog) {
        this.activity = activity;
        this.isDefaultAddress = isDefaultAddress;
        this.address = address;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.jd_dialog_pos_button) {
            // Only a non-default address goes on, so setDefaultAddress below always receives
            // false.
            if (!isDefaultAddress) {
                activity.onClickEvent("NeworderAddress_Default");
                ((AddressPresenter) activity.getPresenter()).setDefaultAddress(address, isDefaultAddress);
            }
            dialog.dismiss();
        }
    }
}
