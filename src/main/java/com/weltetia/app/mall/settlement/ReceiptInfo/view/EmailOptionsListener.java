/*
 * Forwards each email notice message to the activity, which shows it in the email notice view
 * through optionsTextView.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import com.weltetia.app.mall.settlement.notice2.NoticeTextListener;

/**
 * Email提示管理
 */
class EmailOptionsListener implements NoticeTextListener {
    final ReceiptInfoEditNewActivity activity;

    EmailOptionsListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoticeMessage(String message) {
        activity.optionsTextView(activity.emailNoticeView, message);
    }
}
