/*
 * Runnable that passes the presenter's tip text to the navigator's openUrlAfterLogin with
 * WebActivity as the target screen, then finishes the refund activity.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.personel.myOrderDetail.navigation.OrderNavigator;
import com.weltetia.app.mall.personel.myOrderDetail.presenter.ApplyForRefundPresenter;

final class ApplyRefundWebTask implements Runnable {
    
    final ApplyForRefundActivity activity;

    ApplyRefundWebTask(ApplyForRefundActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity's navigator must be an OrderNavigator and its presenter an
     * ApplyForRefundPresenter; a mismatch in either cast throws ClassCastException before finish
     * is reached.
     */
    @Override
    public final void run() {
        ((OrderNavigator) activity.getNavigator()).openUrlAfterLogin(activity.getThisActivity(), ((ApplyForRefundPresenter) activity.getPresenter()).getTipText(), WebActivity.class);
        activity.finish();
    }
}
