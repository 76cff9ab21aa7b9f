/*
 * Closes the host's time-period picker as soon as the user starts dragging the list. Settling,
 * idle and any host other than RankingListActivity are ignored.
 */
package com.weltetia.common.ranking.fragment;

import android.support.v7.widget.RecyclerView;
import com.weltetia.common.ranking.activity.RankingListActivity;

/**
 * 列表开始拖动时收起时间段选择
 */
class RankScrollListener extends RecyclerView.OnScrollListener {
    final RankListFragment fragment;

    RankScrollListener(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && fragment.getActivity() instanceof RankingListActivity) {
            ((RankingListActivity) fragment.getActivity()).dismissTimePicker();
        }
    }
}
