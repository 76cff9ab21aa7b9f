/*
 * Scroll listener that has the follow activity update its snap-to-top control on each RecyclerView
 * scroll callback, after the base callback.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.support.v7.widget.RecyclerView;

class FaxianFollowScrollListener extends RecyclerView.OnScrollListener {
    final FaxianFollowActivity activity;

    FaxianFollowScrollListener(final FaxianFollowActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrolled(final RecyclerView view, final int dx, final int dy) {
        super.onScrolled(view, dx, dy);
        this.activity.updateSnapToTop();
    }
}
