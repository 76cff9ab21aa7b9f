package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

/**
 * The retry button of the network-failure tip asks for the current category again.
 */
class TipRetryClickListener implements View.OnClickListener {

    final JShopGoodShopFragment fragment;

    TipRetryClickListener(JShopGoodShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestShopData(fragment.currentCategory, -1, false);
    }
}
