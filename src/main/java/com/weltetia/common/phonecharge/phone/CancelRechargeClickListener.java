/*
 * Closes the recharge confirmation dialog and logs a cancel click event; no payment or order call
 * is made.
 */
package com.weltetia.common.phonecharge.phone;

import android.app.Dialog;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CancelRechargeClickListener implements View.OnClickListener {
    final PhoneChargeFragment fragment;
    final Dialog dialog;

    CancelRechargeClickListener(PhoneChargeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss(); // 关闭确认Dialog
        // The event is sent after the dialog is dismissed, with the activity's class name as the
        // page parameter.
        JDMtaUtils.onClickWithPageId(fragment.chargeActivity, "Recharge_Cancel", fragment.chargeActivity.getClass().getName(),"Charge_HomeMain");

    }
}
