/*
 * Button handler that starts creating a new address, logs a click event carrying the order type,
 * then closes the dialog.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class NewUserCreateAddressClickListener implements View.OnClickListener
{

    final NewFillOrderActivity activity;

    final JDDialog dialog;

    NewUserCreateAddressClickListener(NewFillOrderActivity activity, JDDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        activity.createNewAddress();
        activity.onClickEventWithPageId("Neworder_NewUser_CreateNewAdd", "",
                activity.getOrderType(), "SettleAccounts_OrderNew");
        dialog.dismiss();

    }

}
