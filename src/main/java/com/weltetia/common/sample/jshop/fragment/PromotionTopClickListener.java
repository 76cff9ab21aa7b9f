/*
 * Handles a tap by calling gotoTop on JShopPromotionFragment, which scrolls its list back to the
 * top.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class PromotionTopClickListener implements View.OnClickListener {
    final JShopPromotionFragment fragment;

    PromotionTopClickListener(JShopPromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.gotoTop();
    }
}
