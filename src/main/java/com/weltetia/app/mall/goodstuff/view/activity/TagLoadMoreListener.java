/*
 * Handles the "loadMore" result by appending the page's rows to the existing list and redrawing
 * it.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

import java.util.List;

/**
 * Next page of the tag's product list: appended.
 */
class TagLoadMoreListener implements Observable.Action {
    final SingleProductTagActivity activity;

    TagLoadMoreListener(SingleProductTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object data) {
        activity.listView.addList((List<AListItem>) data);
        activity.listView.notifyDataSetChanged();
        // After a successful page the footer returns to INIT, replacing any error or no-more state
        // it showed before.
        activity.loadMoreView.setStatus(ListLoadState.INIT);
    }
}
