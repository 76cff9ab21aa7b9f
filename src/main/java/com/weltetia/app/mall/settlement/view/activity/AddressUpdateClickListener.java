/*
 * Button handler for an address-update dialog whose action depends on the type code it was built
 * with; every type logs the same click event and then closes the dialog.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class AddressUpdateClickListener implements View.OnClickListener {
    final NewFillOrderActivity fillOrderActivity;
    final int type;
    final JDDialog dialog;

    AddressUpdateClickListener(NewFillOrderActivity activity, int type, JDDialog dialog) {
        this.fillOrderActivity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Type 2009 only logs the event; any other type, e.g. 2012, first calls
        // onEditAddressClicked(true).
        if (type == 2009) {
            this.fillOrderActivity.onClickEvent("Neworder_AddressUpdateGotoEdit");
        } else {
            this.fillOrderActivity.onEditAddressClicked(true);
            this.fillOrderActivity.onClickEvent("Neworder_AddressUpdateGotoEdit");
        }
        this.dialog.dismiss();
    }
}
