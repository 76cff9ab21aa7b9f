/*
 * Appends a page of items, delivered through the "loadMore" event, to the fragment's list and
 * redraws it. A null result only marks the footer as having no more data.
 */
package com.weltetia.app.mall.videolive.view.fragment;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

import java.util.List;

class LoadMoreResultAction implements Observable.Action {
    final FaxianLiveFragment fragment;

    LoadMoreResultAction(FaxianLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        handleLoadMoreResult((List<AListItem>) result);
    }

    public void handleLoadMoreResult(List<AListItem> result) {
        if (result != null) {
            fragment.listView.addList(result);
            fragment.listView.notifyDataSetChanged();
            // A page of under 15 items is treated as the last: 14 items sets NOMORE, while 15
            // leaves the footer state unchanged for another request.
            if (result.size() < 15) {
                fragment.loadMoreView.setStatus(ListLoadState.NOMORE);
            }
        } else {
            fragment.loadMoreView.setStatus(ListLoadState.NOMORE);
        }
    }
}
