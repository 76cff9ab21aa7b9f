/*
 * Opens the detail of the given product through its adapter when clicked; the product is fixed
 * when the listener is built, one listener per bound product.
 */
package com.weltetia.common.channel.view.adapter;

import android.view.View;

import com.weltetia.common.channel.model.entity.AggregateProductEntity;

/**
 * Opens the detail of the given product when clicked.
 */
class ProductClickListener2 implements View.OnClickListener {

    final ProductGridAdapter presenter;
    final AggregateProductEntity product;

    ProductClickListener2(ProductGridAdapter presenter, AggregateProductEntity product) {
        this.presenter = presenter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        presenter.openProductDetail(product);
    }
}
