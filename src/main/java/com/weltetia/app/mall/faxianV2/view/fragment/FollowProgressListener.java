package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

/**
 * First load of the follow list: the footer shows loading until the reply is in.
 */
class FollowProgressListener implements Observable.Action {
    final FollowFragment fragment;

    FollowProgressListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object show) {
        if (fragment.recyclerView == null) {
            return;
        }
        if ((Boolean) show) {
            fragment.recyclerView.addFootView(fragment.loadMoreView);
            fragment.loadMoreView.setStatus(ListLoadState.LOADING);
        } else {
            fragment.loadMoreView.setStatus(ListLoadState.INIT);
        }
    }
}
