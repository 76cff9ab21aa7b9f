/*
 * Cancel button listener that closes the fragment's safetyDialog.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

/**
 * 取消按钮
 */
final class DismissPopupClickListener implements View.OnClickListener {
    final PhoneChargeFragment fragment;

    DismissPopupClickListener(PhoneChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The dialog is read at click time, so safetyDialog must already exist when the button is
        // pressed.
        fragment.safetyDialog.dismiss(); // 关闭对话框
    }
}
