/*
 * Ends the refresh spinner and reports a failed follow request. Whether the list holds rows
 * decides between a full-page error and the footer, and this same object serves as the full-page
 * retry.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

/**
 * A failed follow request: a whole-page state while the list is empty (retry reloads), else the footer's.
 */
class FollowErrorListener implements Observable.Action, View.OnClickListener {
    final FollowFragment fragment;

    FollowErrorListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object state) {
        fragment.recyclerView.onRefreshComplete();
        if (fragment.recyclerView.getItemCount() == 0) {
            // The error type is 1 for DATA_EMPTY and 0 for any other state.
            fragment.recyclerView.showError(null, state == ListLoadState.DATA_EMPTY ? 1 : 0, this);
        } else {
            fragment.recyclerView.addFootView(fragment.loadMoreView);
            fragment.loadMoreView.setStatus((ListLoadState) state);
        }
    }

    @Override
    public void onClick(View v) {
        fragment.recyclerView.removeError();
        fragment.refresh();
    }
}
