/*
 * Handles a failed load for the live list fragment. When load-more is enabled, it first completes
 * the refresh. With an empty list, it shows a full-page error and stores it in the fragment.
 * Otherwise the error state goes on the load-more footer.
 */
package com.weltetia.app.mall.videolive.view.fragment;

import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

class ErrorResultAction implements Observable.Action {
    final FaxianLiveFragment fragment;

    ErrorResultAction(FaxianLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        handleError((ListLoadState) result);
    }

    public void handleError(ListLoadState result) {
        if (fragment.listView.getCanLoadMore()) {
            fragment.listView.onRefreshComplete();
        }
        if (fragment.listView.getList().size() == 0) {
            fragment.showListError(result);
            // A stored error makes the fragment refresh and show the error again on later visits.
            fragment.lastError = result;
        } else {
            fragment.loadMoreView.setStatus(result);
        }
    }
}
