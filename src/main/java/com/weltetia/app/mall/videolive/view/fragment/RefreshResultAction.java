/*
 * Ends the refresh indicator, then replaces the fragment's list with the items delivered through
 * the "refresh" event. A null result leaves the current list and footer as they were.
 */
package com.weltetia.app.mall.videolive.view.fragment;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

import java.util.List;

class RefreshResultAction implements Observable.Action {
    final FaxianLiveFragment fragment;

    RefreshResultAction(FaxianLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        handleRefreshResult((List<AListItem>) result);
    }

    public void handleRefreshResult(List<AListItem> result) {
        fragment.listView.onRefreshComplete();
        if (result != null) {
            fragment.listView.setList(result);
            fragment.listView.notifyDataSetChanged();
            // Under 15 items means the first page is also the last, e.g. 8 items: the footer is
            // set to NOMORE and added to the list.
            if (result.size() < 15) {
                fragment.loadMoreView.setStatus(ListLoadState.NOMORE);
                fragment.listView.addFootView(fragment.loadMoreView);
            }
        }
    }
}
