/*
 * Passes a tap on the shop feed header's button to gotoShopHome on the fragment it was built with.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

/**
 * "进入店铺" button of the shop feed header.
 */
final class GoShopClickListener implements View.OnClickListener {
    final JShopIndependentDynamicFragment fragment;

    GoShopClickListener(JShopIndependentDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.gotoShopHome();
    }
}
