package com.weltetia.common.phonecharge.phone;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

final class FillPhoneNumberClickListener implements View.OnClickListener {
    final PhoneChargeFragment fragment;
    final Dialog dialog;
    final String message;
    final String phoneNumber;

    FillPhoneNumberClickListener(PhoneChargeFragment fragment, Dialog dialog, String message, String phoneNumber) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.message = message;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // 清空相似号码
        fragment.similarPhone = "";
        fragment.similarName = "";
        // 填入名称和号码
        if (fragment.phoneNameView != null && fragment.mobileInput != null) {
            fragment.phoneNameView.setText(message);
            if (TextUtils.isEmpty(message)) {
                fragment.phoneNameView.setVisibility(View.GONE);
            } else {
                fragment.phoneNameView.setVisibility(View.VISIBLE);
            }
            if (fragment.mobileInput != null) {
                fragment.mobileInput.setText(phoneNumber.substring(0, 3) + " " + phoneNumber.substring(3, 7) + " " + phoneNumber.substring(7, 11));
            }
        }
    }
}
