package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.ShopEntity;

/**
 * A shop page's follow button of the sliding shop floor: follows or stops following its shop after
 * sign-in.
 */
class FollowButtonClickListener implements View.OnClickListener {
    final BabelShopHorizontalView.ShopPagerAdapter adapter;
    final ShopEntity shop;
    final BabelShopHorizontalView.ShopViewHolder holder;

    FollowButtonClickListener(BabelShopHorizontalView.ShopPagerAdapter adapter, ShopEntity shop, BabelShopHorizontalView.ShopViewHolder holder) {
        this.adapter = adapter;
        this.shop = shop;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.runAfterLogin(shop, holder.followButton);
    }
}
