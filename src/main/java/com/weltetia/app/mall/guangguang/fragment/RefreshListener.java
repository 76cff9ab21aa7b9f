/*
 * Hands each pull from the pull-to-refresh list to GuangguangItemFragment.pullRefreshData. The
 * refresh view is passed no further.
 */
package com.weltetia.app.mall.guangguang.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** The list's pull-to-refresh. */
final class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final GuangguangItemFragment fragment;

    RefreshListener(GuangguangItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        GuangguangItemFragment.pullRefreshData(fragment);
    }
}
