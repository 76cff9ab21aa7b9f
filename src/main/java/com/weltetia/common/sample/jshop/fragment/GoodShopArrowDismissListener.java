/*
 * When the popup closes, restores the tab strip and the arrow through showTabs and expandArrow,
 * then reports a GoodShop_TabArrow close event for the Shop_ShopStreet page.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.widget.PopupWindow;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class GoodShopArrowDismissListener implements PopupWindow.OnDismissListener {

    final JShopGoodShopFragment fragment;

    GoodShopArrowDismissListener(JShopGoodShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.showTabs();
        fragment.expandArrow();
        JDMtaUtils.sendCommonData(fragment.activity, "GoodShop_TabArrow", "close", "", "", "", "",
                "", "Shop_ShopStreet", "");
    }

}
