/*
 * Switches the empty-cart screen to its layout without recommendations. It hides the recommend
 * view and its layout, shows the no-recommendation layout and pushes the no-data view down by 100
 * dp of top padding, converted to pixels; HideEmptyLayoutTask undoes the swap and the padding.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

final class ShowEmptyLayoutTask implements Runnable {
    final JDShoppingCartFragment fragment;

    ShowEmptyLayoutTask(JDShoppingCartFragment jDShoppingCartFragment) {
        this.fragment = jDShoppingCartFragment;
    }

    public final void run() {
        this.fragment.recommendPageView.setVisibility(View.GONE);
        this.fragment.cartHasRecmLayout.setVisibility(View.GONE);
        this.fragment.cartNoRecmLayout.setVisibility(View.VISIBLE);
        this.fragment.cartEmptyNoData.setPadding(0, DPIUtil.dip2px(100.0f), 0, 0);
    }
}
