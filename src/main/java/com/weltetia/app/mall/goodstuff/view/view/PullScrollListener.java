/*
 * Forwards each scroll callback to the owner's two checks, first the next-page check with the
 * vertical delta, then the back-to-top visibility check; horizontal movement is ignored.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.support.v7.widget.RecyclerView;

class PullScrollListener extends RecyclerView.OnScrollListener {
    final GoodStuffBasePullToRefreshRecyclerView owner;

    PullScrollListener(GoodStuffBasePullToRefreshRecyclerView goodStuffBasePullToRefreshRecyclerView) {
        this.owner = goodStuffBasePullToRefreshRecyclerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        owner.checkWhetherShowNextPage(recyclerView, dy);
        owner.checkWhetherTheTopBtnShow(recyclerView);
    }
}
