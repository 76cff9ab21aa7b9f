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
        JDMtaUtils.onClickWithPageId(fragment.phoneChargeActivity, "ChargeVirtualProperty_Confirm", fragment.phoneChargeActivity.getClass().getName(), "5", "Charge_HomeMain");
        fragment.password = editText.getText().toString(); // 保存输入的密码
        if (fragment.mobileInput == null) return;
        PhoneChargeFragment.requestPrice(
                fragment,
                fragment.mobileInput.getText().toString().replaceAll(" ", ""),
                true);
        editText.setText("");
    }
}
