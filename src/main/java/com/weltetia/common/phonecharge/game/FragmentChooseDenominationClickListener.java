package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FragmentChooseDenominationClickListener implements View.OnClickListener {
    final QBChargeFragment fragment;

    FragmentChooseDenominationClickListener(QBChargeFragment qBChargeFragment) {
        this.fragment = qBChargeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.focusInput.requestFocus();
        // The tracking event depends on the label: text containing 月 is logged as
        // QBCharge_OpenMonth, anything else as QBCharge_ChooseQuantity. productType is set before
        // the dialog opens with typeText2's current text.
        if (this.fragment.moneyAltText.getText().toString().contains("月")) {
            JDMtaUtils.onClickWithPageId(this.fragment.activity.getBaseContext(), "QBCharge_OpenMonth", this.fragment.activity.getClass().getName(), "Charge_HomeMain");
        } else {
            JDMtaUtils.onClickWithPageId(this.fragment.activity.getBaseContext(), "QBCharge_ChooseQuantity", this.fragment.activity.getClass().getName(), "Charge_HomeMain");
        }
        this.fragment.hideAccountList();
        this.fragment.productType = "qq_denomination";
        this.fragment.showChooseDialog(this.fragment.typeText2.getText().toString());
    }
}
