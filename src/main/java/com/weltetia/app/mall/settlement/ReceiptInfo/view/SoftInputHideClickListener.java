/*
 * Hides the soft keyboard when the main layout is clicked, but only while the activity's
 * softInputState equals 1.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

/**
 * 点击主布局取消软键盘
 */
class SoftInputHideClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    SoftInputHideClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.softInputState == 1) {
            activity.hideSoftInput();
        }
    }
}
