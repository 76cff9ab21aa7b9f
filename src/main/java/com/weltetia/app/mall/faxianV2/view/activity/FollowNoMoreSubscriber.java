package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

/**
 * The follow list has no further page: paging stops and the footer says so.
 */
class FollowNoMoreSubscriber implements Observable.Action {
    final FollowActivity activity;

    FollowNoMoreSubscriber(FollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object data) {
        activity.listView.setCanLoadMore(false);
        activity.listView.addFootView(activity.loadMoreView);
        activity.loadMoreView.setStatus(ListLoadState.NOMORE);
    }
}
