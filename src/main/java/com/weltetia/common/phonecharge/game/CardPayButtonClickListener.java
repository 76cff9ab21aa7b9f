/*
 * On a click, records a GameCharge_CardPay event for the Charge_HomeMain page, tagged with the
 * hosting activity's class name. It then moves the charge fragment into card payment through
 * selectKamiMode.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CardPayButtonClickListener implements View.OnClickListener {
    final GameChargeFragment fragment;

    CardPayButtonClickListener(GameChargeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        JDMtaUtils.onClickWithPageId(this.fragment.chargeActivity.getBaseContext(), "GameCharge_CardPay", this.fragment.chargeActivity.getClass().getName(), "Charge_HomeMain");
        this.fragment.selectKamiMode();
    }
}
