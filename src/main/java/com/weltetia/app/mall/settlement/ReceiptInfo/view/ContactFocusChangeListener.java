/*
 * When the phone or email input gains focus, scrolls the activity so the matching layout comes
 * into view.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * 收货人（手机、邮箱）聚焦逻辑
 */
class ContactFocusChangeListener implements View.OnFocusChangeListener {
    final ReceiptInfoEditNewActivity activity;

    ContactFocusChangeListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus scrolls; a view losing focus is ignored.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.receive_information_phone_edit:
                    activity.scrollToView(activity.phoneLayout);
                    break;
                case R.id.receive_information_email_edit:
                    activity.scrollToView(activity.emailLayout);
                    break;
                // Any other view id that shares this listener is ignored.
                default:
                    break;
            }
        }
    }
}
