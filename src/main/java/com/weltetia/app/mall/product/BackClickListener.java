package com.weltetia.app.mall.product;

import android.view.View;

/**
 * The title's back button of the product detail: the same step back as the title back.
 */
final class BackClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    BackClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onTitleBack();
    }
}
