/*
 * Click handler on a JDCheckDialog that starts the activity's address change, closes the dialog
 * and records a click event with the page parameter.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDCheckDialog;

class AddressChangeClickListener implements View.OnClickListener {
    final NewFillOrderActivity fillOrderActivity;
    final JDCheckDialog checkDialog;

    AddressChangeClickListener(NewFillOrderActivity activity, JDCheckDialog dialog) {
        this.fillOrderActivity = activity;
        this.checkDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.fillOrderActivity.changeAddress();
        this.checkDialog.dismiss();
        // String concatenation turns pageParam into text whatever its type, so a null reference is
        // reported as "null".
        this.fillOrderActivity.onClickEventWithPageId("Neworder_AddressChange", "" + this.fillOrderActivity.pageParam, "", "SettleAccounts_OrderNew");
    }
}
