/*
 * Switches the empty-cart screen to its layout with recommendations. It marks cartToLimit visible,
 * swaps the no-recommendation layout for the recommendation one, shows the recommend view and
 * clears the top padding that ShowEmptyLayoutTask adds.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

final class HideEmptyLayoutTask implements Runnable {
    final JDShoppingCartFragment fragment;

    HideEmptyLayoutTask(JDShoppingCartFragment jDShoppingCartFragment) {
        this.fragment = jDShoppingCartFragment;
    }

    public final void run() {
        this.fragment.cartToLimit.setVisibleFlag(true);
        this.fragment.cartNoRecmLayout.setVisibility(View.GONE);
        this.fragment.cartHasRecmLayout.setVisibility(View.VISIBLE);
        this.fragment.recommendPageView.setVisibility(View.VISIBLE);
        this.fragment.cartEmptyNoData.setPadding(0, 0, 0, 0);
    }
}
