/*
 * Snaps the gift recycler view to an item each time scrolling comes to rest, so a drag or fling
 * does not end between items.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.support.v7.widget.RecyclerView;

final class GiftScrollListener extends RecyclerView.OnScrollListener {
    final FaxianGiftSelectionRecyclerView recyclerView;

    GiftScrollListener(FaxianGiftSelectionRecyclerView view) {
        super();
        this.recyclerView = view;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
        // 0 is RecyclerView.SCROLL_STATE_IDLE, reached once dragging and settling have both ended.
        if (newState == 0) {
            recyclerView.snapToItem();
        }
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        // Per-frame scroll deltas are ignored; snapping waits for the idle state.
        super.onScrolled(view, dx, dy);
    }

}
