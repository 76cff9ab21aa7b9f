/*
 * Scroll listener that, after the default handling, has the follow activity update its snap-to-top
 * state on every scroll callback of the list.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.support.v7.widget.RecyclerView;

final class FollowScrollListener extends RecyclerView.OnScrollListener {
    final FaxianFollowActivity activity;

    FollowScrollListener(FaxianFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.updateSnapToTop();
    }
}
