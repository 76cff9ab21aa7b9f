package com.weltetia.common.babel.common.utils.view;

import android.support.v7.widget.RecyclerView;

/**
 * Snaps HorizontalMoreRecyclerView to a whole item once a scroll comes to rest.
 */
class ScrollStateListener extends RecyclerView.OnScrollListener {
    final HorizontalMoreRecyclerView view;

    ScrollStateListener(HorizontalMoreRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && view.getChildCount() > 0) {
            view.snapToItem();
        }
    }
}
