package com.weltetia.app.mall.product;

import android.view.View;

/**
 * The product's introduction block, which the screen keeps.
 */
final class DetailHolder {
    final ProductDetailActivity activity;
    final View rootView;

    DetailHolder(ProductDetailActivity activity, View view) {
        this.activity = activity;
        this.rootView = view;
    }
}
