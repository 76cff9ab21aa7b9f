/*
 * Switches between the clear icon and the contact icon as the number field gains or loses focus.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

/**
 * 号码输入框焦点变化：有焦点且有内容时显示清除图标，失去焦点时显示通讯录图标并收起列表
 */
final class PhoneFocusChangeListener implements View.OnFocusChangeListener {
    final PhoneFlowChargeFragment fragment;

    PhoneFocusChangeListener(PhoneFlowChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The clear icon appears only when the field is focused and not empty. An empty focused
        // field still shows the contact icon.
        if (hasFocus && fragment.phoneNumberEdit.getText().length() > 0) {
            fragment.selectContactIcon.setVisibility(View.GONE);
            fragment.clearPhoneIcon.setVisibility(View.VISIBLE);
        } else {
            fragment.selectContactIcon.setVisibility(View.VISIBLE);
            fragment.clearPhoneIcon.setVisibility(View.GONE);
            // Gaining focus with empty text swaps the icons but leaves the history list as it is;
            // only losing focus closes it.
            if (!hasFocus) {
                fragment.hidePhoneList();
            }
        }
    }
}
