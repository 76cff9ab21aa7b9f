/*
 * Bridges the pull-to-refresh library's listener to the panel's refresh callback, reading the
 * field at each pull so a callback set after setup applies; with none set, nothing runs.
 */
package com.weltetia.app.mall.faxianV2.common.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshForwarder implements PullToRefreshBase.OnRefreshListener<WrapRecyclerView> {
    final RefreshRecyclerPanel owner;

    RefreshForwarder(RefreshRecyclerPanel owner) {
        this.owner = owner;
    }

    @Override public final void onRefresh(PullToRefreshBase<WrapRecyclerView> refreshView) {
        // 调业务刷新代码
        if (owner.refreshCallback != null) {
            owner.refreshCallback.refresh();
        }
    }
}
