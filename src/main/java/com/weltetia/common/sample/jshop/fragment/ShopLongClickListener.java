/*
 * On a long press, opens the unfollow dialog only for shopType 0. It returns true in every case,
 * so the long press is consumed and no click follows it.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.sample.jshop.Entity.JshopShopFlags.JshopShopInfo;

final class ShopLongClickListener implements View.OnLongClickListener {
    final FollowListAdapter adapter;
    final JshopShopInfo item;
    ShopLongClickListener(FollowListAdapter adapter, JshopShopInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (item.shopType == 0) {
            JShopMyFragment.showUnfollowDialog(adapter.loader.fragment, item);
        }
        return true;
    }
}
