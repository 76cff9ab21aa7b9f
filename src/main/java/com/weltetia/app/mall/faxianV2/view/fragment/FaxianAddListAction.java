/*
 * Appends items delivered by the observable to the end of the discovery fragment's list and
 * redraws it.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.Observable;

import java.util.List;

class FaxianAddListAction implements Observable.Action {
    final FaxianFragment fragment;

    FaxianAddListAction(FaxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        addItems((List<AListItem>) data);
    }

    public void addItems(List<AListItem> data) {
        // Nothing happens when the list view is null or when no data arrived.
        if (fragment.listView != null && data != null) {
            fragment.listView.addList(data);
            fragment.listView.notifyDataSetChanged();
        }
    }
}
