/*
 * Closes the number history list and the soft keyboard when the surrounding layout is tapped.
 */
package com.weltetia.common.phonecharge.phone;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 点击号码输入区以外的布局：收起历史号码列表和软键盘
 */
final class ResizeLayoutClickListener implements View.OnClickListener {
    final PhoneFlowChargeFragment fragment;

    ResizeLayoutClickListener(PhoneFlowChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The list is hidden first, whether or not the keyboard can be closed.
        fragment.hidePhoneList();
        InputMethodManager imm = (InputMethodManager) fragment.chargeActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs a window token, which is taken from the number field.
        // Without the field, the keyboard is left as it is.
        if (imm != null && fragment.phoneNumberEdit != null) {
            imm.hideSoftInputFromWindow(fragment.phoneNumberEdit.getWindowToken(), 0);
        }
    }
}
