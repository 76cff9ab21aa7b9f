/*
 * Sends one JDMtaUtils event each time a page of JShopProFragment's category pager is selected.
 * Scroll events and scroll-state changes are ignored.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.support.v4.view.ViewPager;

import com.weltetia.common.sample.jshop.Entity.PromotionItem;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CategoryPageChangeListener implements ViewPager.OnPageChangeListener {
    final JShopProFragment fragment;

    CategoryPageChangeListener(JShopProFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // position indexes promotionList directly, so the pager's pages must match that list one
        // to one. For example, page 2 named "Shoes" with type 1 sends the value "2_Shoes_1".
        String str = this.fragment.promotionList.get(position).name;
        JDMtaUtils.sendCommonData(this.fragment.myActivity, "ShopProductSale_CategoryLabel", position + "_" + str + "_" + this.fragment.type, "", this.fragment.myActivity, this.fragment.generateMtaPageParam(), "", "", "Shop_ProductSale", "" + this.fragment.shopId);
        // type is reported first and then reset to 1. A selection reports 0 only right after
        // ProTabClickListener sets it; swipes report 1.
        this.fragment.type = 1;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
