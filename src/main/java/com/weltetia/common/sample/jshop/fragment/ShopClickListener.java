/*
 * Opens a followed shop when its row is tapped, after reporting the tap as a tracking event.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.sample.jshop.Entity.JshopShopFlags.JshopShopInfo;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShopClickListener implements View.OnClickListener {
    final FollowListAdapter adapter;
    final JshopShopInfo item;
    ShopClickListener(FollowListAdapter adapter, JshopShopInfo item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public final void onClick(View v) {
        // The event parameter joins a type flag and the shop id. For example, shopType 0 with id
        // 123 gives "0_123", and any other type gives "1_123".
        JDMtaUtils.sendCommonData(adapter.loader.fragment.activity, "MyFollowShop_Shop", (item.shopType == 0 ? "0" : "1") + "_" + item.shopId, "", adapter.loader.fragment.activity, "动态页", JshopMainShopActivity.class.getName(), "", "MyFollow_Main", String.valueOf(item.shopId));
        JShopMyFragment.openShop(adapter.loader.fragment, item);
    }
}
