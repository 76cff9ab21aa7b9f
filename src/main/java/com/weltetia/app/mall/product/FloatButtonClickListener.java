package com.weltetia.app.mall.product;

import android.view.View;

/**
 * The floating button of the product detail shows the float layer, or hides it when shown.
 */
final class FloatButtonClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    FloatButtonClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ProductDetailActivity.toggleFloatLayer(activity);
    }
}
