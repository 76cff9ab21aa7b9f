package com.weltetia.app.mall.product;

import android.view.View;

/**
 * A tap on the chosen sku line opens the drawer panel (2) where colour, size and count are
 * chosen.
 */
final class SkuLayoutClickListener implements View.OnClickListener {
    final ProductDetailActivity$ProductInfoHolder holder;

    SkuLayoutClickListener(ProductDetailActivity$ProductInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ProductDetailActivity.openDrawerPanel(holder.activity, 2);
    }
}
