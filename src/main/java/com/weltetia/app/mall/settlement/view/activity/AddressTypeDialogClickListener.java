/*
 * Click handler for a dialog button on the order page: type 2012 starts the default-address flow
 * through turnToSetDefaultAddress, while any other type only closes the dialog. Dismissal happens
 * in every case, after the action.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class AddressTypeDialogClickListener implements View.OnClickListener
{

    final NewFillOrderActivity activity;

    final int type;

    final JDDialog dialog;

    AddressTypeDialogClickListener(NewFillOrderActivity activity, int type, JDDialog dialog)
    {
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        if (type == 2012)
        {
            activity.turnToSetDefaultAddress();
        }
        dialog.dismiss();
    }

}
