/*
 * Scroll listener that, after each scroll callback from the RecyclerView, asks the follow fragment
 * to update whether its snap-to-top control is shown.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.support.v7.widget.RecyclerView;

final class ScrollListener extends RecyclerView.OnScrollListener {

    final FollowFragment fragment;

    ScrollListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.updateSnapToTopVisibility();
    }
}
