/*
 * On click, moves focus to focusInput and reports which picker opened. It then closes the account
 * list, sets the denomination type key and opens the type dialog with type2Text's current text.
 */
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
        // The event reported depends on the amount label: text containing the month character 月 is
        // logged as opening by month, anything else as choosing a quantity.
        if (this.fragment.moneyYText.getText().toString().contains("月")) {
            JDMtaUtils.onClickWithPageId(this.fragment.chargeActivity.getBaseContext(), "QBCharge_OpenMonth", this.fragment.chargeActivity.getClass().getName(), "Charge_HomeMain");
        } else {
            JDMtaUtils.onClickWithPageId(this.fragment.chargeActivity.getBaseContext(), "QBCharge_ChooseQuantity", this.fragment.chargeActivity.getClass().getName(), "Charge_HomeMain");
        }
        this.fragment.hideAccountList();
        // typeKey is set before showTypeDialog is called, so it already holds the denomination key
        // while the dialog is built.
        this.fragment.typeKey = "qq_denomination";
        this.fragment.showTypeDialog(this.fragment.type2Text.getText().toString());
    }
}
