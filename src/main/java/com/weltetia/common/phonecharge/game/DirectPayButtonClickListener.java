/*
 * On a click, logs a GameCharge_DirectPay event for the Charge_HomeMain page with the activity's
 * class name. It then switches the charge fragment to direct recharge through selectRechargeMode.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DirectPayButtonClickListener implements View.OnClickListener {
    final GameChargeFragment fragment;

    DirectPayButtonClickListener(GameChargeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        JDMtaUtils.onClickWithPageId(this.fragment.chargeActivity.getBaseContext(), "GameCharge_DirectPay", this.fragment.chargeActivity.getClass().getName(), "Charge_HomeMain");
        this.fragment.selectRechargeMode();
    }
}
