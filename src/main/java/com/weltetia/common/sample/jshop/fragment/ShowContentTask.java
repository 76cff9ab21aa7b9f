package com.weltetia.common.sample.jshop.fragment;

/**
 * Shows the list and hides the empty view. Visibility 0 is visible and 8 is gone.
 */
final class ShowContentTask implements Runnable {

    final PromotionAdapter adapter;

    ShowContentTask(PromotionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        this.adapter.fragment.mListView.setVisibility(0);
        this.adapter.fragment.mFavoEmptyView.setVisibility(8);
    }
}
