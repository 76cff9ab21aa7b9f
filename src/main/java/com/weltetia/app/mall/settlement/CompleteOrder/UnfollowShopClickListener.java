/*
 * Click handler that asks the activity's CompleteOrderPresenter to unfollow the shop, passing the
 * unfollow layout, jshopUtils, the state as a string and false; it mirrors
 * FollowShopClickListener.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

import android.view.View;

import com.weltetia.app.mall.settlement.CompleteOrder.presenter.CompleteOrderPresenter;

class UnfollowShopClickListener implements View.OnClickListener {
    final int state;
    final CompleteOrderActivity activity;

    UnfollowShopClickListener(CompleteOrderActivity activity, int state) {
        this.activity = activity;
        this.state = state;
    }
    @Override
    public void onClick(View v) {
        ((CompleteOrderPresenter)activity.getPresenter()).followJshop(activity.unfollowLayout, activity.jshopUtils, state + "", false);
    }
}
