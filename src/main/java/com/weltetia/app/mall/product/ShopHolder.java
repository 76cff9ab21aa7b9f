package com.weltetia.app.mall.product;

import android.view.View;

/**
 * The shop block of the product detail, which the screen keeps.
 */
final class ShopHolder {
    final ProductDetailActivity activity;
    final View rootView;

    ShopHolder(ProductDetailActivity activity, View view) {
        this.activity = activity;
        this.rootView = view;
    }
}
