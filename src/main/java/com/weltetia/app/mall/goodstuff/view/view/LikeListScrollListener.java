/*
 * Forwards every RecyclerView scroll event to the owning LikeListRecyclerView, which decides on
 * paging and on the top button.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.support.v7.widget.RecyclerView;

/**
 * @ClassName:   com.weltetia.app.mall.goodstuff.view.view.LikeListScrollListener
 * @Description: 点赞列表滚动效果
 */
class LikeListScrollListener extends RecyclerView.OnScrollListener {

    /** 列表View, 用于控制显示 */
    final LikeListRecyclerView listView;

    LikeListScrollListener(LikeListRecyclerView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only the paging check receives the vertical delta dy; the top-button check reads the
        // RecyclerView alone.
        listView.checkWhetherShowNextPage(recyclerView, dy);
        listView.checkWhetherTheTopBtnShow(recyclerView);
    }
}
