/*
 * Opens the product detail page for the buyer-show product it was built with, without sending any
 * statistics.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.sample.jshop.Entity.ProductEntity2;

class WareDetailClickListener implements View.OnClickListener {
    final DynamicDetailAdapter adapter;
    final ProductEntity2 product;

    WareDetailClickListener(DynamicDetailAdapter adapter, ProductEntity2 product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View arg0) {
        // wareId must parse as a long; otherwise Long.parseLong throws NumberFormatException.
        ProductNavigator.toProductDetail(adapter.activity, Long.valueOf(Long.parseLong(product.wareId)), "", null);
    }
}
