package com.weltetia.common.listui;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.faxianV2.common.ui.WrapRecyclerView;

/**
 * Pull-to-refresh of a BaseUIRecyleView, handed on to its IRefresh.
 */
class RefreshForwarder implements PullToRefreshBase.OnRefreshListener<WrapRecyclerView> {
    final BaseUIRecyleView owner;

    RefreshForwarder(BaseUIRecyleView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<WrapRecyclerView> refreshView) {
        owner.onRefresh();
    }
}
