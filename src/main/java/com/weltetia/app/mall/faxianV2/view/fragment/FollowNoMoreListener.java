package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

/**
 * The follow list has no further page: paging stops and the footer says so.
 */
class FollowNoMoreListener implements Observable.Action {
    final FollowFragment fragment;

    FollowNoMoreListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        fragment.recyclerView.setCanLoadMore(false);
        fragment.recyclerView.addFootView(fragment.loadMoreView);
        fragment.loadMoreView.setStatus(ListLoadState.NOMORE);
    }
}
