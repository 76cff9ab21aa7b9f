/*
 * Runnable that switches the empty layout to its variant without recommendations. It hides the
 * recommendation page and has-recommendation layout and shows the no-recommendation layout. It
 * also adds 100dp of top padding to emptyNoDataLayout, which CartListShower resets to zero.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

class EmptyPaddingUpdater implements Runnable {
    final JDShoppingCartFragment fragment;

    EmptyPaddingUpdater(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recommendPageView.setVisibility(View.GONE);
        fragment.hasRecommLayout.setVisibility(View.GONE);
        fragment.noRecommLayout.setVisibility(View.VISIBLE);
        fragment.emptyNoDataLayout.setPadding(0, DPIUtil.dip2px(100), 0, 0);
    }
}
