/*
 * Tab click handler. It resets scrollType to 0, updates categoryId from the clicked category, and
 * sends an event whose value joins the name, position, categoryId and shopId with underscores.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * smart tab 标签点击监听 — 上报 MTA（区分 click 路径）。
 */
final class GoodShopCategoryTabListener implements SmartTabLayout.OnTabClickListener {
  final JShopGoodShopFragment fragment;

  GoodShopCategoryTabListener(JShopGoodShopFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onTabClicked(int position) {
    fragment.scrollType = 0;
    String label = "";
    // A null category list or an out-of-range position leaves the label empty and categoryId
    // unchanged.
    if (fragment.shopCategories != null && position < fragment.shopCategories.size()) {
      label = ((JShopNewShopBean.ShopCategory) fragment.shopCategories.get(position)).name;
      // 更新当前分类ID
      fragment.categoryId = ((JShopNewShopBean.ShopCategory) fragment.shopCategories.get(position)).cid;
    }
    // An empty cid becomes null. A clicked tab named Shoes at position 2 with no cid therefore
    // reports Shoes_2_null_ followed by the shopId.
    if (TextUtils.isEmpty(fragment.categoryId)) {
      fragment.categoryId = null;
    }
    JDMtaUtils.sendCommonData(
        fragment.activity,
        "GoodShop_TopCategory",
        label + "_" + position + "_" + fragment.categoryId + "_" + fragment.shopId,
        "",
        fragment.activity,
        "",
        "",
        "",
        "Shop_ShopStreet",
        "");
  }
}
