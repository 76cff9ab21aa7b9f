/*
 * Watches the hot-event list's scrolling so that a pending jump to an entry can be finished.
 */
package com.weltetia.common.ranking.activity;

import android.support.v7.widget.RecyclerView;

/**
 * 定位滚动结束后清除待定位标记，恢复加载
 */
class ScrollListener extends RecyclerView.OnScrollListener {
    final RankHotEventActivity activity;

    ScrollListener(RankHotEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Acts only when scrolling stops while a jump is pending. isLoading takes whatever
        // clearMoveToPending returns.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.moveToPending) {
            activity.isLoading = RankHotEventActivity.clearMoveToPending(activity, false);
        }
    }
}
