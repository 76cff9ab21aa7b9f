/*
 * Passes each bank notice message to the activity, which shows it in the bank notice view through
 * optionsTextView.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import com.weltetia.app.mall.settlement.notice2.NoticeTextListener;

/**
 * 银行卡提示管理器
 */
class BankOptionsListener implements NoticeTextListener {
    final ReceiptInfoEditNewActivity activity;

    BankOptionsListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoticeMessage(String message) {
        activity.optionsTextView(activity.bankNoticeView, message);
    }
}
