/*
 * Before showing the notice, copies the activity's support type into the shared notify message
 * when the Runnable runs, so the view sees the value current then, not at construction.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.settlement.NotifyMessage;

class SupportTypeNoticeRunnable implements Runnable {
    final SelectPaymentAndDeliveryActivity activity;
    final String functionId;
    final NotifyMessage notifyMessage;

    SupportTypeNoticeRunnable(SelectPaymentAndDeliveryActivity activity, NotifyMessage notifyMessage, String functionId) {
        this.activity = activity;
        this.notifyMessage = notifyMessage;
        this.functionId = functionId;
    }

    @Override
    public void run() {
        // notifyMessage must be non-null; the message object itself is mutated.
        notifyMessage.supportType = activity.mSupportType;
        activity.showNoticeView(notifyMessage, functionId);
    }
}
