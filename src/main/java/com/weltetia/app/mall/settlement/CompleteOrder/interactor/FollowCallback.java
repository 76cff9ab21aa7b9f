/*
 * Carries the outcome of a shop follow back to the page as events. onResult reports the new
 * favourite state together with the followCode captured when the follow started. onError reports
 * the follow flag that was requested.
 */
package com.weltetia.app.mall.settlement.CompleteOrder.interactor;

import android.os.Bundle;

import com.weltetia.app.mall.settlement.CompleteOrder.CompleteOrderEvent;
import com.weltetia.common.sample.jshop.util.ResultCallback;

class FollowCallback implements ResultCallback {
    final CompleteOrderInteractor interactor;
    final int followCode;
    /**
     * The yfjState passed to followJshop, sent back only on error.
     */
    final boolean follow;
    FollowCallback(CompleteOrderInteractor interactor, int followCode, boolean follow){
        this.interactor = interactor;
        this.followCode = followCode;
        this.follow = follow;
    }

    @Override
    public void onResult(boolean isFav) {
        CompleteOrderEvent event = new CompleteOrderEvent("complete_order_setFollowJshop");
        Bundle bundle = new Bundle();
        bundle.putBoolean("bool",isFav);
        bundle.putInt("followCode",followCode);
        event.setBundle(bundle);
        interactor.postEvent(event);
    }

    @Override
    public void onError() {
        CompleteOrderEvent event = new CompleteOrderEvent("complete_order_setFollowJshop_fail");
        Bundle bundle = new Bundle();
        bundle.putBoolean("follow",follow);
        event.setBundle(bundle);
        interactor.postEvent(event);
    }
}
