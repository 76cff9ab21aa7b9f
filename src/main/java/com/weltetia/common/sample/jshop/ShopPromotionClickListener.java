/*
 * Click handler for a shop's promotion entry. It always logs the click first, then opens the shop
 * home page through the deep-link helper when the shop can be identified.
 */
package com.weltetia.common.sample.jshop;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShopPromotionClickListener implements View.OnClickListener {
    final ShopListAdapter adapter;
    final JShopNewShopBean.NewShop shop;

    ShopPromotionClickListener(ShopListAdapter shopListAdapter, JShopNewShopBean.NewShop newShop) {
        adapter = shopListAdapter;
        shop = newShop;
    }

    @Override
    public final void onClick(View v) {
        String shopId = shop.shopId;
        JDMtaUtils.sendCommonData(adapter.activity, "GoodShop_ProductSale", shopId, "", adapter.activity, "", JshopDynaFragmentActivity.class.toString(), "", "Shop_ShopStreet", shopId);
        long venderId = shop.venderId;
        // Navigation happens when shopId is non-null and either shopId is non-empty or venderId is
        // non-zero; e.g. shopId "" with venderId 123 still opens the page, passing "123" as the
        // vender id, while "" with 0 does not.
        if (shopId != null && (!TextUtils.isEmpty(shopId) || venderId != 0)) {
            DeepLinkJShopHomeHelper.gotoJShopHome(adapter.activity, shopId, String.valueOf(venderId), "", "promotion", adapter.mSource);
        }
    }
}
