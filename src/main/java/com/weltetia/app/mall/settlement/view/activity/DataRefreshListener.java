/*
 * When the callback fires, the passed result is ignored. The CouponPresenter is asked to send the
 * coupon request again with the activity's async pool, selected product info and current order,
 * all read at call time.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.SerializableCallback;
import com.weltetia.app.mall.settlement.promo.presenter.CouponPresenter;

import java.io.Serializable;

/**
 * Sends the coupon request again when called back.
 */
class DataRefreshListener implements SerializableCallback {

    final EditYouHuiLipinActivity activity;

    DataRefreshListener(EditYouHuiLipinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Serializable out) {
        ((CouponPresenter) activity.getPresenter())
                .sendCouponRequest(activity, activity.getHttpGroupaAsynPool(), activity.selectedProductInfo, activity.currentOrder);
    }
}
