/*
 * Passes a tap on the navigation view to a static helper of JShopGoodShopActivity, giving it the
 * activity; the tapped view is ignored.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

final class GoodShopNavClickListener implements View.OnClickListener {
    final JShopGoodShopActivity activity;

    GoodShopNavClickListener(JShopGoodShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        JShopGoodShopActivity.access$4300(activity);
    }
}
