/*
 * Handles a click on a product in a promotion row: it first sends a tracking event and then opens
 * the product page for the stored id.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ProductClickListener3 implements View.OnClickListener {

    final PromotionAdapter adapter;
    final int position;
    final long productId;

    ProductClickListener3(PromotionAdapter adapter, int paramInt, long paramLong) {
        this.adapter = adapter;
        position = paramInt;
        productId = paramLong;
    }

    @Override
    public final void onClick(View view) {
        // The event value joins position, product id and fragment name with underscores, so
        // position 3 and id 1001 give "3_1001_" followed by the name; the shop id is sent as a
        // string.
        JDMtaUtils.sendCommonData(adapter.fragment.mActivity, "ShopProductSale_CategoryProduct", position + "_" + productId + "_" + adapter.fragment.mName, "", adapter.fragment.mActivity, adapter.fragment.generateMtaPageParam(), "", "", "Shop_ProductSale", "" + adapter.fragment.shopId);
        ProductNavigator.navigateToProduct(adapter.fragment.mActivity, Long.valueOf(productId), "", null);
    }
}
