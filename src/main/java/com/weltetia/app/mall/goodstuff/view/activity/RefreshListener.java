/*
 * Handles the presenter's "refresh" result: it stops the pull-to-refresh indicator, then replaces
 * the list's rows with the first page and redraws.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.Observable;

import java.util.List;

/**
 * First page of the tag's product list: replaces the rows.
 */
class RefreshListener implements Observable.Action {
    final SingleProductTagActivity activity;

    RefreshListener(SingleProductTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object data) {
        activity.listView.onRefreshComplete();
        // The cast relies on the payload being the row list that the presenter posts under
        // "refresh".
        activity.listView.setList((List<AListItem>) data);
        activity.listView.notifyDataSetChanged();
    }
}
