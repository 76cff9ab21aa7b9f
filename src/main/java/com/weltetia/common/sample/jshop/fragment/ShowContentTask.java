/*
 * Runnable that switches back to the list; both views it changes belong to the fragment reached
 * through its PromotionAdapter.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

/**
 * Shows the list and hides the empty view.
 */
final class ShowContentTask implements Runnable {

    final PromotionAdapter adapter;

    ShowContentTask(PromotionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        this.adapter.fragment.mListView.setVisibility(View.VISIBLE);
        this.adapter.fragment.mFavoEmptyView.setVisibility(View.GONE);
    }
}
