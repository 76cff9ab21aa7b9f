/*
 * Snaps FaxianEntryRecyclerView to item boundaries once a scroll comes to rest, by checking how
 * far the first visible child sticks out past the left edge.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class EntryScrollListener extends RecyclerView.OnScrollListener {

    final FaxianEntryRecyclerView recyclerView;

    EntryScrollListener(FaxianEntryRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView parent, int state) {
        super.onScrollStateChanged(parent, state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // With no children there is nothing to snap.
            if (recyclerView.getChildAt(0) != null) {
                int left = recyclerView.getChildAt(0).getLeft();

                // Already aligned, so no scroll is needed.
                if (left == 0) {
                    return;
                }

                // With itemWidth 243, left -150 scrolls forward 93 so the next item aligns, unless
                // the final item is already visible. Left -50 scrolls back 50.
                if (Math.abs(left) > recyclerView.itemWidth / 2) {
                    if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() < recyclerView.getAdapter().getItemCount() - 1) {
                        recyclerView.smoothScrollBy(recyclerView.itemWidth - Math.abs(left), 0);
                    }
                } else {
                    recyclerView.smoothScrollBy(-Math.abs(left), 0);
                }
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
