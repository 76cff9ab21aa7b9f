/*
 * Cuts the discovery list back to the refreshed block at its head and appends the newly loaded
 * page after it.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.Observable;

import java.util.List;

class FaxianTrimListAction implements Observable.Action {
    final FaxianFragment fragment;

    FaxianTrimListAction(FaxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        trimAndAddItems((List<AListItem>) data);
    }

    public void trimAndAddItems(List<AListItem> data) {
        // Nothing happens while pageIndex is 0, the data is null or the list view is null.
        if (fragment.listView != null && data != null && fragment.pageIndex > 0) {
            // Example: pageIndex 10 with 25 items keeps the first 10 and then appends the new
            // page. With 8 items nothing is cut and the page is appended as is.
            if (fragment.listView.getList().size() > fragment.pageIndex) {
                fragment.listView.setList(fragment.listView.getList().subList(0, fragment.pageIndex));
                fragment.listView.addList(data);
            } else {
                fragment.listView.addList(data);
            }
            fragment.listView.notifyDataSetChanged();
        }
    }
}
