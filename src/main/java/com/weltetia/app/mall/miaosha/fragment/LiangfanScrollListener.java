/*
 * RecyclerView scroll listener for the Liangfan fragment. It publishes visible positions to
 * scrollObservable and keeps the category tabs in step with the first visible item. On each stop,
 * it records the scroll depth and posts a scroll-stop event through EventBus. It shares a single
 * positionInfo object across calls and overwrites it before every publish.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.miaosha.model.entity.LiangfanEvent;
import com.weltetia.app.mall.miaosha.view.widget.ScrollStateObservable;

import de.greenrobot.event.EventBus;

class LiangfanScrollListener extends RecyclerView.OnScrollListener {
    final MiaoShaLiangfanFragment fragment;

    /**
     * A single ScrollOffset is reused and mutated on every scroll, so subscribers receive the same
     * instance each time.
     */
    final ScrollStateObservable.ScrollOffset positionInfo;

    LiangfanScrollListener(MiaoShaLiangfanFragment fragment, ScrollStateObservable.ScrollOffset positionInfo) {
        super();
        this.fragment = fragment;
        this.positionInfo = positionInfo;
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstCompletelyVisible = ((LinearLayoutManager)this.fragment.mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        int firstVisible = ((LinearLayoutManager)this.fragment.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastCompletelyVisible = ((LinearLayoutManager)this.fragment.mRecyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        int lastVisible = ((LinearLayoutManager)this.fragment.mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // Only item positions are stored in left, right, bottom and height, not pixel sizes; top
        // is the tab float view's top plus the adapter float view's top. Nothing is published
        // while either view is missing.
        if(this.fragment.tabFloatView != null && this.fragment.productAdapter.getFloatView() != null) {
            this.positionInfo.left = firstCompletelyVisible;
            this.positionInfo.right = firstVisible;
            this.positionInfo.bottom = lastCompletelyVisible;
            this.positionInfo.height = lastVisible;
            this.positionInfo.top = this.fragment.tabFloatView.getTop() + this.fragment.productAdapter.getFloatView().getTop();
            this.fragment.scrollObservable.publishScrollOffset(this.positionInfo);
        }

        if(this.fragment.categoriesView != null) {
            // While scrolling, the tab comes from findTabIndex; when the list is idle, it comes
            // from findTabPosition instead.
            int section = this.fragment.findTabIndex(firstVisible);
            this.fragment.categoriesView.selectTab(section, false);
        }

    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // newState 0 is SCROLL_STATE_IDLE, and scrollDepth only grows: a last fully visible
        // position of 12 sets it to 10, and a later stop at 6 keeps 10.
        if(newState == 0) {
            if(this.fragment.scrollDepth < ((LinearLayoutManager)this.fragment.mRecyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() - 2) {
                this.fragment.scrollDepth = ((LinearLayoutManager)this.fragment.mRecyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() - 2;
            }

            EventBus.getDefault().post(new LiangfanEvent(this.fragment.pageIndex, "LIANGFAN.EVENT.SCROLL.STOP"));
            int firstVisible = ((LinearLayoutManager)this.fragment.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // When the first visible position is 0, or -1 for an empty list, position 0 is
            // published.
            if(firstVisible <= 0 && this.fragment.scrollObservable != null) {
                this.fragment.scrollObservable.publishPosition(0);
            }

            if(this.fragment.categoriesView != null) {
                // A false enabled flag skips one idle tab sync and is then reset to true, so code
                // that clears the flag suppresses only the next stop.
                if(this.fragment.categoriesView.enabled) {
                    int section = this.fragment.findTabPosition(firstVisible);
                    this.fragment.categoriesView.selectTab(section, false);
                }

                this.fragment.categoriesView.enabled = true;
            }
        }

    }
}
