/*
 * Scroll listener for the topic-ware grid that reacts only to scroll-state changes and ignores
 * position updates. State 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL, a drag with the finger still
 * down; idle and fling take the other branch, and both branches read the fragment's adapter only
 * when it is non-null.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.widget.AbsListView;

import com.weltetia.common.sample.jshop.JshopTopicGridAdapter;

final class TopicWareScrollListener implements AbsListView.OnScrollListener {
    final JShopTopicWareFragment fragment;

    TopicWareScrollListener(JShopTopicWareFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == 1) {
            if (this.fragment.adapter != null) {
                JshopTopicGridAdapter gridAdapter = this.fragment.adapter;
            }
        } else if (this.fragment.adapter != null) {
            JshopTopicGridAdapter gridAdapter = this.fragment.adapter;
        }
    }
}
