/*
 * Confirm button of the recharge dialog: it logs the confirm click, starts payment through the
 * fragment and then closes the dialog.
 */
package com.weltetia.common.phonecharge.phone;

import android.app.Dialog;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ConfirmRechargeClickListener implements View.OnClickListener {
    final PhoneChargeFragment fragment;
    final Dialog dialog;

    ConfirmRechargeClickListener(PhoneChargeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The event is recorded before payment starts, and startPay runs while the dialog is still
        // showing.
        JDMtaUtils.onClickWithPageId(fragment.chargeActivity, "Recharge_Confirm", fragment.chargeActivity.getClass().getName(),"Charge_HomeMain");
        fragment.startPay();
        dialog.dismiss();
    }
}
