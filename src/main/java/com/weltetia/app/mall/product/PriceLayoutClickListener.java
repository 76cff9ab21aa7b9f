package com.weltetia.app.mall.product;

import android.view.View;

/**
 * A tap on the price line asks for the product's prices, once for the screen.
 */
final class PriceLayoutClickListener implements View.OnClickListener {
    final ProductDetailActivity$ProductInfoHolder holder;

    PriceLayoutClickListener(ProductDetailActivity$ProductInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ProductDetailActivity.loadPriceOnce(holder.activity);
    }
}
