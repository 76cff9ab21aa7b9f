/*
 * Pull-to-refresh listener for the sold-out page. It reloads the product list, then posts a
 * completion runnable to the activity with a delay argument of 10000, which ends the indicator
 * whether or not the load has answered.
 */
package com.weltetia.app.mall.miaosha;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class SoldOutRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final MiaoShaSoldOutActivity activity;

    SoldOutRefreshListener(MiaoShaSoldOutActivity miaoShaSoldOutActivity) {
        this.activity = miaoShaSoldOutActivity;
    }

    public final void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
        this.activity.loadProductList2();
        this.activity.post(new SoldOutRefreshCompleteRunnable(this), 10000);
    }
}
