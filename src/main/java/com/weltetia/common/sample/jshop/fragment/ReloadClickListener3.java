/*
 * Click listener for the retry button that reloads the kit products by calling the fragment's
 * loadProducts.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class ReloadClickListener3 implements View.OnClickListener {

    final JShopPromotionKitFragment fragment;

    ReloadClickListener3(JShopPromotionKitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.loadProducts();
    }
}
