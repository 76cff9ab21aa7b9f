/*
 * Runnable that leaves the refund screen. It opens the cancel-progress page for the presenter's
 * order id, then finishes the current activity, so Back from that page does not return to the
 * refund form.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import com.weltetia.app.mall.personel.myOrderDetail.navigation.OrderNavigator;
import com.weltetia.app.mall.personel.myOrderDetail.presenter.ApplyForRefundPresenter;

final class ApplyRefundFinishTask implements Runnable {
    
    final ApplyForRefundActivity activity;

    ApplyRefundFinishTask(ApplyForRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.getNavigator();
        OrderNavigator.gotoCancelProgress(activity.getThisActivity(), ((ApplyForRefundPresenter) activity.getPresenter()).getOrderId());
        activity.finish();
    }
}
