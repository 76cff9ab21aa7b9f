/*
 * Applies a number chosen in a dialog. It closes the dialog, clears the stored similar-number
 * texts, and fills the record label and the phone field.
 */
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
        fragment.similarPhoneText = "";
        fragment.similarRecordText = "";
        // 填入名称和号码
        if (fragment.phoneRecordView != null && fragment.phoneNumberEdit != null) {
            fragment.phoneRecordView.setText(message);
            // A null or empty message hides the label instead of showing an empty line.
            if (TextUtils.isEmpty(message)) {
                fragment.phoneRecordView.setVisibility(View.GONE);
            } else {
                fragment.phoneRecordView.setVisibility(View.VISIBLE);
            }
            if (fragment.phoneNumberEdit != null) {
                // Formats the number as 3-4-4 groups, e.g. 13812345678 becomes 138 1234 5678.
                // phoneNumber needs at least 11 characters, and anything past the eleventh is
                // dropped.
                fragment.phoneNumberEdit.setText(phoneNumber.substring(0, 3) + " " + phoneNumber.substring(3, 7) + " " + phoneNumber.substring(7, 11));
            }
        }
    }
}
