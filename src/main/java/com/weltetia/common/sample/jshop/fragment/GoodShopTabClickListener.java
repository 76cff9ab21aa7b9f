/*
 * Reports a GoodShop_TopCategory event as name_position_cid_shopId when a category tab is clicked,
 * and marks the coming page switch as a tab click.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class GoodShopTabClickListener implements SmartTabLayout.OnTabClickListener {

    final JShopGoodShopFragment fragment;

    GoodShopTabClickListener(JShopGoodShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabClicked(int position) {
        // Mode 0 tells GoodShopPageChangeListener that the next selection came from a tab and not
        // from a swipe.
        fragment.pageSwitchMode = 0;
        String name = "";
        // A position past the list keeps the old initCid and an empty name. An empty cid is
        // concatenated as null, so it appears as "null" in the event.
        if (fragment.shopCategories != null && position < fragment.shopCategories.size()) {
            name = fragment.shopCategories.get(position).name;
            fragment.initCid = fragment.shopCategories.get(position).cid;
        }
        if (TextUtils.isEmpty(fragment.initCid)) {
            fragment.initCid = null;
        }

        JDMtaUtils.sendCommonData(fragment.activity, "GoodShop_TopCategory", name + "_" + position
                + "_" + fragment.initCid + "_" + fragment.shopId, "", fragment.activity, "", "", "",
                "Shop_ShopStreet", "");
    }

}
