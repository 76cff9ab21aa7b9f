/*
 * Confirm button of the password dialog: it logs the click, stores the typed password and places
 * the order for the number in the phone field, then clears the input.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;
import android.widget.EditText;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 确认按钮
 */
final class PasswordConfirmClickListener implements View.OnClickListener {
    final PhoneChargeFragment fragment;
    final EditText editText;

    PasswordConfirmClickListener(PhoneChargeFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        JDMtaUtils.onClickWithPageId(fragment.chargeActivity, "ChargeVirtualProperty_Confirm", fragment.chargeActivity.getClass().getName(), "5", "Charge_HomeMain");
        fragment.password = editText.getText().toString(); // 保存输入的密码
        // Without a phone field, no order is placed and the typed text stays in place.
        if (fragment.phoneNumberEdit == null) return;
        // Spaces from display formatting are stripped, so 138 1234 5678 is sent as 13812345678.
        fragment.placeOrder(fragment.phoneNumberEdit.getText().toString().replaceAll(" ", ""),
                true);
        editText.setText("");
    }
}
