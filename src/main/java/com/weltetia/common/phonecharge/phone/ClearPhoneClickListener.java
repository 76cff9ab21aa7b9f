/*
 * Clears the typed number and the contact name shown under it, then puts focus back in the number
 * field.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

/**
 * 清除图标：清空号码和联系人名称
 */
final class ClearPhoneClickListener implements View.OnClickListener {
    final PhoneFlowChargeFragment fragment;

    ClearPhoneClickListener(PhoneFlowChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.phoneNumberEdit.setText("");
        fragment.phoneRecordView.setText("");
        // Runs after the name is emptied, so the name view's visibility follows its now-empty
        // text.
        PhoneFlowChargeFragment.updateVisibilityByText(fragment.phoneRecordView);
        fragment.phoneNumberEdit.requestFocus();
    }
}
