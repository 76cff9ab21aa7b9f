/*
 * Scroll listener for the follow list that runs the base handling and then has the fragment update
 * its snap-to-top state on every scroll callback.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.support.v7.widget.RecyclerView;

class FollowScrollListener extends RecyclerView.OnScrollListener{
    final FollowFragment fragment;

    FollowScrollListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.updateSnapToTop();
    }
}
