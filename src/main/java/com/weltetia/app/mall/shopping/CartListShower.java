/*
 * Runnable that switches the empty layout to its variant with recommendations: it shows the
 * recommendation page and has-recommendation layout, hides the no-recommendation layout, and
 * resets emptyNoDataLayout's padding that EmptyPaddingUpdater sets.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class CartListShower implements Runnable {
    final JDShoppingCartFragment fragment;

    CartListShower(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.toLimitPriceText.setActive(true);
        fragment.noRecommLayout.setVisibility(View.GONE);
        fragment.hasRecommLayout.setVisibility(View.VISIBLE);
        fragment.recommendPageView.setVisibility(View.VISIBLE);
        fragment.emptyNoDataLayout.setPadding(0, 0, 0, 0);
    }
}
