/*
 * The listener is also the runnable given to the login gate, so the same row's shop and activity
 * are used once the user is logged in.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;

/**
 * Follow icon of a dynamic row: behind login, follows the shop or, when already followed, unfollows
 * it.
 */
final class DynamicFollowClickListener implements View.OnClickListener, Runnable {
    final ShopDynamicAdapter2 adapter;
    final ShopDynamicInfo shopInfo;
    final ShopDynamicInfo.ShopActivity shopActivity;

    DynamicFollowClickListener(ShopDynamicAdapter2 adapter, ShopDynamicInfo shopInfo, ShopDynamicInfo.ShopActivity shopActivity) {
        this.adapter = adapter;
        this.shopInfo = shopInfo;
        this.shopActivity = shopActivity;
    }

    @Override
    public final void onClick(View view) {
        LoginUser.getInstance().executeLoginRunnable(adapter.holder.fragment.mActivity, this);
    }

    @Override
    public final void run() {
        // The follow state is read when the runnable runs, not at click time, so a change made
        // during login is taken into account.
        ShopDynamicAdapter2.followShop(adapter, shopInfo, !shopInfo.isFollowed);
    }
}
