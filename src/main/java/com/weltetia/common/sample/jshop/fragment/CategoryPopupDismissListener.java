package com.weltetia.common.sample.jshop.fragment;

import android.widget.PopupWindow;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * When the category popup closes, the tabs come back in place of the category count and the
 * arrow turns back.
 */
class CategoryPopupDismissListener implements PopupWindow.OnDismissListener {

    final JShopGoodShopFragment fragment;

    CategoryPopupDismissListener(JShopGoodShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.hideTabDescribe();
        fragment.expandArrowAnimation();
        JDMtaUtils.sendCommonData(fragment.shopActivity, "GoodShop_TabArrow", "close", "", fragment.shopActivity, "", "", "", "Shop_ShopStreet", "");
    }
}
