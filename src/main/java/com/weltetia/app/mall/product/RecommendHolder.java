package com.weltetia.app.mall.product;

import android.view.View;

/**
 * The recommendations block of the product detail, which the screen keeps.
 */
final class RecommendHolder {
    final ProductDetailActivity activity;
    final View rootView;

    RecommendHolder(ProductDetailActivity activity, View view) {
        this.activity = activity;
        this.rootView = view;
    }
}
