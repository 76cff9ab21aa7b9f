/*
 * Scroll listener that asks the activity to update its scroll-to-top button after each
 * RecyclerView scroll callback, once the base callback has run.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.support.v7.widget.RecyclerView;

class DiscoverArticleScrollListener extends RecyclerView.OnScrollListener {
    final DiscoverArticleActivity activity;

    DiscoverArticleScrollListener(final DiscoverArticleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrolled(final RecyclerView view, final int dx, final int dy) {
        super.onScrolled(view, dx, dy);
        // RecyclerView calls onScrolled for scroll steps and after layout changes, so this update
        // runs often.
        this.activity.updateScrollTopButton();
    }
}
