/*
 * Follows the same flow as the denomination picker but for the charge type. Focus moves to
 * focusInput, the click is reported and the account list closes. typeKey becomes the type key and
 * the dialog opens with type1Text's current text.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FragmentChooseTypeClickListener implements View.OnClickListener {
    final QBChargeFragment fragment;

    FragmentChooseTypeClickListener(QBChargeFragment qBChargeFragment) {
        this.fragment = qBChargeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.focusInput.requestFocus();
        JDMtaUtils.onClickWithPageId(this.fragment.chargeActivity.getBaseContext(), "QBCharge_ChooseType", this.fragment.chargeActivity.getClass().getName(), "Charge_HomeMain");
        this.fragment.hideAccountList();
        this.fragment.typeKey = "qq_type";
        this.fragment.showTypeDialog(this.fragment.type1Text.getText().toString());
    }
}
