/*
 * Sends every tap on the number field to onPhoneInputClicked, the same call HistoryTouchListener
 * makes.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

/**
 * 点击号码输入框：展开历史号码
 */
final class PhoneNumberClickListener implements View.OnClickListener {
    final PhoneFlowChargeFragment fragment;

    PhoneNumberClickListener(PhoneFlowChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onPhoneInputClicked();
    }
}
