package com.weltetia.app.mall.product;

import android.view.View;

/**
 * The close button of the product detail's menu drawer.
 */
final class DrawerCloseClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    DrawerCloseClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.closeMenuDrawer();
    }
}
