/*
 * Runnable that only records the returns-URL click tracking event for the cancel-progress page; it
 * does no navigation of its own.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ReturnsUrlClickTask implements Runnable {
    
    final CancelProgressActivity activity;

    ReturnsUrlClickTask(CancelProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        JDMtaUtils.onClickWithPageId(activity, "OrderReturns_Url", activity.getClass().getName(), "OrderCenter_Returns");
    }
}
