/*
 * Handles a tap on one product. It sends a JDMtaUtils event with the product's ware id, promotion
 * flag and promotion name, then opens that product's detail page through ProductNavigator.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.sample.jshop.Entity.SuitWareItem;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class EndingProductClickListener implements View.OnClickListener {
    final JShopProFragment fragment;
    final SuitWareItem product;

    EndingProductClickListener(JShopProFragment fragment, SuitWareItem product) {
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public final void onClick(View v) {
        // The event value has the form "0_<wareId>_<promFlag>_<promName>". For example, ware 1001
        // with flag 3 and name "Sale" gives "0_1001_3_Sale".
        JDMtaUtils.sendCommonData(this.fragment.myActivity, "ShopProductSale_EndingProduct", "0_" + this.product.wareId + "_" + this.product.promFlag + "_" + this.product.promName, "", this.fragment.myActivity, this.fragment.generateMtaPageParam(), "", "", "Shop_ProductSale", "" + this.fragment.shopId);
        ProductNavigator.toProductDetail(this.fragment.myActivity, Long.valueOf(this.product.wareId), "", null);
    }
}
