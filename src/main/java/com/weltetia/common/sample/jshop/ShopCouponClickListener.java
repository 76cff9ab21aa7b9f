/*
 * Click handler for a shop row's coupon entry. A click made while a popup is open only closes it,
 * and a click made while none is open logs the event and opens the category popup for the row
 * index stored in the view's tag.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShopCouponClickListener implements View.OnClickListener {
    final ShopListAdapter adapter;
    final JShopNewShopBean.NewShop shop;

    ShopCouponClickListener(ShopListAdapter shopListAdapter, JShopNewShopBean.NewShop newShop) {
        adapter = shopListAdapter;
        shop = newShop;
    }


    @Override
    public final void onClick(View v) {
        if (adapter.checkClickValid()) {
            // The open popup is hidden and cleared, so this click opens nothing and a further
            // click is needed to show a new popup.
            if (adapter.getPopupLayout() != null) {
                adapter.getPopupLayout().setVisibility(View.GONE);
                adapter.setPopupLayout(null);
            } else {
                // If the view has no tag, the click is ignored without logging.
                Integer index = (Integer) v.getTag();
                if (index != null) {

                    String shopId = shop.shopId;
                    JDMtaUtils.sendCommonData(adapter.activity, "GoodShop_ProductCoupon", shopId, "", adapter.activity, "", JShopGoodShopActivity.class.getName(), "", "Shop_ShopStreet", shopId);
                    adapter.showCategoryPopup(adapter.shopList, index);
                }
            }
        }

    }
}
