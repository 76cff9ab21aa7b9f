/*
 * Toggles the footer's "no more" line on every scroll event: it is visible while the last row is
 * on screen and hidden otherwise.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;
import android.widget.AbsListView;

/**
 * Shows the footer's "no more" line once the list is scrolled to its end.
 */
class JshopListScrollListener implements AbsListView.OnScrollListener {

    final JshopBrandListActivity activity;

    JshopListScrollListener(JshopBrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with first 5, visible 5 and total 10, 5 + 5 >= 10, so the footer shows. An
        // empty list (total 0) always hides it.
        boolean atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        activity.footerTextView.setVisibility(atEnd ? View.VISIBLE : View.GONE);
    }
}
