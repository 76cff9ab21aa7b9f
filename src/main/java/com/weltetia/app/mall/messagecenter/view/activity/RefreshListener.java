/*
 * Links the list's pull-down gesture to the box's loadMessages. The refresh view passed in is not
 * used.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the list down fetches the boxes again.
 */
final class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MessageCenterFirstBox box;

    RefreshListener(MessageCenterFirstBox box) {
        this.box = box;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        box.loadMessages();
    }
}
