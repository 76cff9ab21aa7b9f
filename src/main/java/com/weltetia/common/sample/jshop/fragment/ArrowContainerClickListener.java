package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * The tab arrow opens the popup of all categories with the pager's current page selected.
 */
class ArrowContainerClickListener implements View.OnClickListener {

    final JShopGoodShopFragment fragment;

    ArrowContainerClickListener(JShopGoodShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showCategoryPopup(fragment.shopItems, fragment.viewPager.getCurrentItem());
        JDMtaUtils.sendCommonData(fragment.shopActivity, "GoodShop_TabArrow", "open", "", fragment.shopActivity, "", "", "", "Shop_ShopStreet", "");
    }
}
