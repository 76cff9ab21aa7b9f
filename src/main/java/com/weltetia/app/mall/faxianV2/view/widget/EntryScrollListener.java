package com.weltetia.app.mall.faxianV2.view.widget;

import android.support.v7.widget.RecyclerView;

/**
 * When the entry row stops scrolling, its first column snaps to the edge (checkForReset).
 */
final class EntryScrollListener extends RecyclerView.OnScrollListener {
    final FaxianEntryRecyclerView recyclerView;

    EntryScrollListener(FaxianEntryRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView parent, int state) {
        super.onScrollStateChanged(parent, state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.checkForReset();
        }
    }
}
