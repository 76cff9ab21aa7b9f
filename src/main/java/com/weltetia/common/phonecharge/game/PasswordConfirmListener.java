/*
 * Handles the confirm button of the payment-password input: it logs the click event, copies the
 * typed text into fragment.password and submits the order only when the network is available.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.EditText;

import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;

final class PasswordConfirmListener implements View.OnClickListener {

    final EditText passwordEdit;
    final GameChargeFragment fragment;

    PasswordConfirmListener(GameChargeFragment gameChargeFragment, EditText editText) {
        this.fragment = gameChargeFragment;
        this.passwordEdit = editText;
    }

    @Override
    public final void onClick(View view) {
        JDMtaUtils.onClickWithPageId(this.fragment.chargeActivity, "ChargeVirtualProperty_Confirm", this.fragment.chargeActivity.getClass().getName(), "2", "Charge_HomeMain");
        this.fragment.password = this.passwordEdit.getText().toString();
        if (NetUtils.isNetworkAvailable()) {
            this.fragment.submitOrder();
        }
        // The field is cleared even when no submit happened, so the next attempt starts from an
        // empty input.
        this.passwordEdit.setText("");
    }
}
