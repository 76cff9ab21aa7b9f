/*
 * Click handler that records a click event with JDMtaUtils, copies the edit field's text into the
 * fragment's password field, calls submitFlowOrder, then clears the field.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;
import android.widget.EditText;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SubmitPasswordClickListener implements View.OnClickListener {
    final EditText passwordInput;
    final FlowChargeFragment fragment;

    SubmitPasswordClickListener(FlowChargeFragment flowChargeFragment, EditText editText) {
        this.fragment = flowChargeFragment;
        this.passwordInput = editText;
    }

    @Override
    public final void onClick(View view) {
        JDMtaUtils.onClickWithPageId(this.fragment.chargeActivity, "ChargeVirtualProperty_Confirm", this.fragment.chargeActivity.getClass().getName(), "6", "Charge_HomeMain");
        // The text is copied untrimmed and stored before submission, since submitFlowOrder is
        // called right after.
        this.fragment.password = this.passwordInput.getText().toString();
        this.fragment.submitFlowOrder();
        // Clearing comes after submitFlowOrder, so the fragment already holds its own copy of the
        // value.
        this.passwordInput.setText("");
    }
}
