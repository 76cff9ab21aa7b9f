/*
 * Button handler that marks the order page as editing its address through the static
 * setAddressEditing, closes the dialog, then records a click event under page id
 * SettleAccounts_OrderNew. The flag is set before dismissal, so dismiss listeners already see it.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class AddressUpdateEditClickListener implements View.OnClickListener
{

    final NewFillOrderActivity activity;

    final JDDialog dialog;

    AddressUpdateEditClickListener(NewFillOrderActivity activity, JDDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        NewFillOrderActivity.setAddressEditing(activity, true);
        dialog.dismiss();
        activity.onClickEventWithPageId("Neworder_AddressUpdateGotoEdit",
                "SettleAccounts_OrderNew");
    }

}
