package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.settlement.NotifyMessage;

/**
 * Shows the reply's notice on the address list screen, from a posted task.
 */
final class NotifyMessageRunnable implements Runnable {

    final EditOrderAddressListActivity activity;
    final NotifyMessage message;
    final String functionId;

    NotifyMessageRunnable(EditOrderAddressListActivity activity, NotifyMessage message, String functionId) {
        this.activity = activity;
        this.message = message;
        this.functionId = functionId;
    }

    public void run() {
        activity.showNoticeView(message, functionId);
    }
}
