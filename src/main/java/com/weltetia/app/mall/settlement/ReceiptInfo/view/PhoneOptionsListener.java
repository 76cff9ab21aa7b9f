/*
 * Forwards each phone notice message to the activity, which shows it in the phone notice view
 * through optionsTextView.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import com.weltetia.app.mall.settlement.notice2.NoticeTextListener;

/**
 * 电话提示管理
 */
class PhoneOptionsListener implements NoticeTextListener {
    final ReceiptInfoEditNewActivity activity;

    PhoneOptionsListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoticeMessage(String message) {
        activity.optionsTextView(activity.phoneNoticeView, message);
    }
}
