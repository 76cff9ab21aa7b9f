/*
 * Handles a tap by calling loadProducts on JShopPromotionFragment, so its product list is
 * requested again.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class PromotionReloadClickListener implements View.OnClickListener {
    final JShopPromotionFragment fragment;

    PromotionReloadClickListener(JShopPromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.loadProducts();
    }
}
