/*
 * Click handler that asks the activity's presenter to follow the shop, passing the follow layout,
 * jshopUtils, the state as a string and true. The cast requires the activity's presenter to be a
 * CompleteOrderPresenter.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

import android.view.View;

import com.weltetia.app.mall.settlement.CompleteOrder.presenter.CompleteOrderPresenter;

class FollowShopClickListener implements View.OnClickListener {
    final int state;
    final CompleteOrderActivity activity;

    FollowShopClickListener(CompleteOrderActivity activity, int state) {
        this.activity = activity;
        this.state = state;
    }
    @Override
    public void onClick(View v) {
        ((CompleteOrderPresenter)activity.getPresenter()).followJshop(activity.followLayout, activity.jshopUtils, state + "", true);
    }
}
