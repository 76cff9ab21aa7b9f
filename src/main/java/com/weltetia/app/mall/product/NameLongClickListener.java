package com.weltetia.app.mall.product;

import android.view.View;

/**
 * A long press on the product's name shows the popup that copies it.
 */
final class NameLongClickListener implements View.OnLongClickListener {
    final ProductDetailActivity$ProductInfoHolder holder;

    NameLongClickListener(ProductDetailActivity$ProductInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        ProductDetailActivity$ProductInfoHolder.showPopup(holder, v);
        return true;
    }
}
