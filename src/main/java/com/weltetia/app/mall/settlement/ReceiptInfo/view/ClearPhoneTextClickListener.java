/*
 * Click handler that empties the electronic-invoice company name field, electroCompanyNameEdit,
 * and touches no other field or flag.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

final class ClearPhoneTextClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    ClearPhoneTextClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.electroCompanyNameEdit.setText("");
    }
}
