/*
 * Appends a later page of items below the existing rows of the tag list, then sets the load-more
 * footer back to INIT.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

import java.util.List;

/**
 * A later page of the tag list: appended below the rows.
 */
class TagLoadMoreObserver implements Observable.Action {
    final TagFragment fragment;

    TagLoadMoreObserver(TagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        // The unchecked cast only checks that the data is a List; its elements must be AListItem.
        fragment.mBaseUIRecyleView.addList((List<AListItem>) data);
        // The adapter is notified after the append so that the new rows are drawn.
        fragment.mBaseUIRecyleView.notifyDataSetChanged();
        fragment.mLoadMoreView.setStatus(ListLoadState.INIT);
    }
}
