/*
 * Click handler for the tab arrow. It opens the category menu at the pager's current page and
 * sends an open event whose page argument is the activity.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 三角箭头点击 — 展开分类菜单并上报 MTA。
 */
final class GoodShopArrowClickListener implements View.OnClickListener {
  final JShopGoodShopFragment fragment;

  GoodShopArrowClickListener(JShopGoodShopFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    // The pager's current item becomes the position that showCategoryMenu receives.
    int pos = fragment.viewPager.getCurrentItem();
    JShopGoodShopFragment.showCategoryMenu(
        fragment,
        fragment.shopCategories,
        pos);
    JDMtaUtils.sendCommonData(
        fragment.activity, "GoodShop_TabArrow", "open",
        "", fragment.activity, "", "", "", "Shop_ShopStreet", "");
  }
}
