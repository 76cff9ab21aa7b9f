/*
 * Puts the refreshed rows at index 0 of the adapter, stops the refresh spinner and scrolls to the
 * top so the inserted rows are on screen. The data is cast unchecked to a list of items.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.Observable;

import java.util.List;

/**
 * New follow rows found by a refresh: put on top of the list.
 */
class FollowInsertRefreshListener implements Observable.Action {
    final FollowFragment fragment;

    FollowInsertRefreshListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        fragment.recyclerView.onRefreshComplete();
        fragment.recyclerView.getAdapter().addList(0, (List<AListItem>) data);
        fragment.recyclerView.notifyDataSetChanged();
        fragment.recyclerView.gotoTop();
    }
}
