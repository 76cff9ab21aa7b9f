/*
 * Appends a later page's items to the follow list, redraws it and returns the load-more footer to
 * INIT. The data is cast unchecked to a list of items.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

import java.util.List;

/**
 * Next page of the follow list: appended.
 */
class FollowLoadMoreListener implements Observable.Action {
    final FollowFragment fragment;

    FollowLoadMoreListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        fragment.recyclerView.addList((List<AListItem>) data);
        fragment.recyclerView.notifyDataSetChanged();
        fragment.loadMoreView.setStatus(ListLoadState.INIT);
    }
}
