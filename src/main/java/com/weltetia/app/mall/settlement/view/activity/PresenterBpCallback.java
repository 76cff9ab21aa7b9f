/*
 * On any result, marks coupons as checked on the activity's presenter and then refetches the
 * address; the result value passed in is ignored. The casts assume the presenter is an
 * OrderPresenter.
 */
package com.weltetia.app.mall.settlement.view.activity;

import java.io.Serializable;

import com.weltetia.app.mall.settlement.SerializableCallback;
import com.weltetia.app.mall.settlement.presenter.OrderPresenter;

class PresenterBpCallback implements SerializableCallback{

    final NewFillOrderActivity activity;

    PresenterBpCallback(NewFillOrderActivity act) {
        activity = act;
    }

    @Override
    public void onResult(Serializable serializable) {
        ((OrderPresenter)activity.getPresenter()).setCouponChecked(true);
        ((OrderPresenter)activity.getPresenter()).fetchAddress();
    }
}
