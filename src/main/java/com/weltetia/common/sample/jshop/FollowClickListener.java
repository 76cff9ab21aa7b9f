/*
 * Handles a tap on a shop row's follow button. It first sends an analytics record with "off" when
 * the shop is already followed and "on" otherwise. It then passes a FollowRefreshRunnable to
 * LoginUser.executeLoginRunnable, and that runnable asks the adapter to toggle the follow.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class FollowClickListener implements View.OnClickListener {
    final ShopListAdapter adapter;
    final JShopNewShopBean.NewShop shop;
    final ShopListAdapter.ViewHolder2 holder;
    final int position;

    FollowClickListener(ShopListAdapter adapter, JShopNewShopBean.NewShop shop, ShopListAdapter.ViewHolder2 holder, int position) {
        this.adapter = adapter;
        this.shop = shop;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String shopId = shop.shopId;
        // The shop id is passed twice: once as the page parameter and once as the final shop
        // field.
        JDMtaUtils.sendCommonData(adapter.activity, "GoodShop_FollowButton", shop.followed ? "off" : "on", "", adapter.activity.getClass().getSimpleName(), shopId, "", "", "Shop_ShopStreet", shopId);
        LoginUser.getInstance().executeLoginRunnable(adapter.activity, new FollowRefreshRunnable(this));
    }
}
