package com.weltetia.app.mall.product;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * The layer that floats over the product detail with its action button; it fades in and out.
 */
final class FloatLayerHolder {
    final ProductDetailActivity activity;
    final View rootView;
    final View actionButton;
    boolean isShowing;

    FloatLayerHolder(ProductDetailActivity activity, View view) {
        this.activity = activity;
        this.rootView = view;
        this.actionButton = view.findViewById(R.id.product_add_to_cart);
        // Disabled until the product has loaded and the button is bound to it.
        this.actionButton.setEnabled(false);
        view.setVisibility(View.GONE);
    }

    final void setShowing(boolean showing) {
        if (showing != isShowing) {
            isShowing = showing;
            ProductDetailActivity.fadeView(activity, rootView, showing);
        }
    }
}
