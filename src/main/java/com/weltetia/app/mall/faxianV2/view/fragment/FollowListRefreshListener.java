/*
 * Ends the refresh spinner, replaces the list's rows with the first page's items and redraws them.
 * The data must be a list of items, since it is cast without a check.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.Observable;

import java.util.List;

/**
 * First page of the follow list: replaces the rows.
 */
class FollowListRefreshListener implements Observable.Action {
    final FollowFragment fragment;

    FollowListRefreshListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        fragment.recyclerView.onRefreshComplete();
        fragment.recyclerView.setList((List<AListItem>) data);
        fragment.recyclerView.notifyDataSetChanged();
    }
}
