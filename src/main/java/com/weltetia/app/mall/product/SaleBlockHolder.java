package com.weltetia.app.mall.product;

import android.view.View;

/**
 * The sale block of the product info, which the info holder keeps.
 */
final class SaleBlockHolder {
    final ProductDetailActivity activity;
    final View rootView;

    SaleBlockHolder(ProductDetailActivity activity, View view) {
        this.activity = activity;
        this.rootView = view;
    }
}
