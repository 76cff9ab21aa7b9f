/*
 * Sends taps on the contact icon to onSelectContactClick. PhoneIconClickListener makes the same
 * call when that icon is enabled.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

/**
 * 通讯录图标：选择联系人
 */
final class SelectContactClickListener implements View.OnClickListener {
    final PhoneFlowChargeFragment fragment;

    SelectContactClickListener(PhoneFlowChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSelectContactClick();
    }
}
