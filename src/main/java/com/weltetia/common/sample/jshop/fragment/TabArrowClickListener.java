/*
 * Opens the category popup over the fragment's shop categories with the pager's current page
 * marked, then logs the opening.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class TabArrowClickListener implements View.OnClickListener {
    final JShopGoodShopFragment fragment;

    TabArrowClickListener(JShopGoodShopFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        // The page is read at click time, so the popup reflects any swipes made since setup.
        int currentItem = this.fragment.viewPager.getCurrentItem();
        this.fragment.showCategoryPopup(this.fragment.shopCategories, currentItem);
        JDMtaUtils.sendCommonData(this.fragment.activity, "GoodShop_TabArrow", "open", "", this.fragment.activity, "", "", "", "Shop_ShopStreet", "");
    }
}
