/*
 * Sends a product-click statistics event, then opens the product detail page for the product bound
 * to that row.
 */
package com.weltetia.common.sample.jshop.adapter;

import com.weltetia.common.sample.jshop.util.ShopUtils;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.sample.jshop.Entity.ProductEntity2;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ProductDetailClickListener implements View.OnClickListener {
    final DynamicDetailAdapter adapter;
    final int position;
    final ProductEntity2 product;

    ProductDetailClickListener(DynamicDetailAdapter adapter, int position, ProductEntity2 product) {
        this.adapter = adapter;
        this.position = position;
        this.product = product;
    }

    /**
     * The event's parameter joins the type name, shopId, row position and wareId with underscores,
     * e.g. name_100_2_555. wareId must parse as a long, or Long.parseLong throws
     * NumberFormatException before navigation.
     */
    @Override
    public void onClick(View arg0) {
        // 添加商品点击事件统计
        JDMtaUtils.sendCommonData(adapter.activity, "ShopDynamicStateDetail_Product", ShopUtils.getActivityTypeName("" + adapter.shopInfo.activityType
                , adapter.shopInfo.subType) + "_" + adapter.shopInfo.shopId + "_" + position + "_" + product.wareId, "", adapter.activity, "", "ProductDetail", "", "ShopDynamicStateDetail_Main", "" + adapter.shopInfo.shopId);
        // 跳转到商品详情
        ProductNavigator.toProductDetail(adapter.activity, Long.valueOf(Long.parseLong(product.wareId)), "", null);
    }
}
