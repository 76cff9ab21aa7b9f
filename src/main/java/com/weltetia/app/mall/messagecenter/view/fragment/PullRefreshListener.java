/*
 * Pull-to-refresh listener that reloads the message fragment's messages each time the list is
 * pulled, calling loadMessages directly on the fragment it was built with.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MessageFragment fragment;

    PullRefreshListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        fragment.loadMessages();
    }
}
