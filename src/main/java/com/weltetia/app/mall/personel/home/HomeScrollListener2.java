/*
 * Scroll listener for the home RecyclerView that keeps a running vertical offset and hands it to
 * the fragment's snap-to-top update on each scroll and when scrolling stops. While item 0 is first
 * visible, it passes how far that item has moved up to the title; once the list passes item 1, it
 * calls updateTitleMessage once until the top is reached again. Nothing happens while the adapter
 * is null or empty.
 */
package com.weltetia.app.mall.personel.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表滚动监听
 */
class HomeScrollListener2 extends RecyclerView.OnScrollListener {

    final JDPersonalFragment fragment;
    /**
     * Makes updateTitleMessage fire once per trip away from the top; it is cleared whenever item 0
     * is the first visible item.
     */
    private boolean pagingTriggered;
    /**
     * Sum of dy in pixels since the last reset; it is zeroed when the list comes to rest at the
     * top, so drift does not build up.
     */
    private int scrollOffset;

    HomeScrollListener2(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.personalHomeAdapter != null && fragment.personalHomeAdapter.getItemCount() > 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstItem = layoutManager.findFirstVisibleItemPosition();
            if (firstItem == 0) {
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                // Resting with item 0's top at or above the list's top edge counts as being at the
                // top.
                if (firstChild.getTop() <= 0) {
                    scrollOffset = 0;
                }
                pagingTriggered = false;
            }
            fragment.updateSnapToTop(scrollOffset);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (fragment.personalHomeAdapter != null && fragment.personalHomeAdapter.getItemCount() > 0) {
            super.onScrolled(recyclerView, dx, dy);
            scrollOffset += dy;
            int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            if (firstVisibleItem == 0) {
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                if (firstChild != null) {
                    // For example, a top of -120 passes 120, the distance scrolled into the first
                    // item.
                    fragment.updateTitleScroll(-firstChild.getTop());
                }
                pagingTriggered = false;
            } else if (firstVisibleItem > 1 && !pagingTriggered) {
                fragment.updateTitleMessage();
                pagingTriggered = true;
            }
            fragment.updateSnapToTop(scrollOffset);
        }
    }
}
