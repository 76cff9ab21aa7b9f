package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.settlement.NotifyMessage;

class SupportTypeNoticeRunnable implements Runnable {
    final SelectPaymentAndDeliveryActivity this$0;
    final String val$functionId;
    final NotifyMessage val$notifyMessage;

    SupportTypeNoticeRunnable(SelectPaymentAndDeliveryActivity activity, NotifyMessage notifyMessage, String functionId) {
        this$0 = activity;
        val$notifyMessage = notifyMessage;
        val$functionId = functionId;
    }

    @Override
    public void run() {
        // The activity's current mSupportType is written onto the caller's NotifyMessage before
        // showNoticeView reads it.
        val$notifyMessage.supportType = this$0.mSupportType;
        this$0.showNoticeView(val$notifyMessage, val$functionId);
    }
}
