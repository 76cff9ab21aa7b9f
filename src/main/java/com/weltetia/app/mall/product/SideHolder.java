package com.weltetia.app.mall.product;

import android.view.View;

/**
 * The side block of the product info, which the screen keeps.
 */
final class SideHolder {
    final ProductDetailActivity activity;
    final View rootView;

    SideHolder(ProductDetailActivity activity, View view) {
        this.activity = activity;
        this.rootView = view;
    }
}
