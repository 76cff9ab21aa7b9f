/*
 * Pulling down marks the fragment as refreshing and reloads its list. Pulling up ends the refresh
 * at once and asks a RankingListActivity host to move to the next tab; any other host gets nothing
 * more.
 */
package com.weltetia.common.ranking.fragment;

import android.support.v7.widget.RecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.common.ranking.activity.RankingListActivity;

/**
 * 下拉刷新本分类榜单；上拉（有下一分类时）切到下一分类
 */
class RankRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    final RankListFragment fragment;

    RankRefreshListener(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        RankListFragment.markRefreshing(fragment, true);
        fragment.loadContentList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // This runs first so the footer does not stay in its loading state while the tab changes.
        refreshView.onRefreshComplete();
        if (fragment.getActivity() instanceof RankingListActivity) {
            ((RankingListActivity) fragment.getActivity()).scrollToNextTab();
        }
    }
}
