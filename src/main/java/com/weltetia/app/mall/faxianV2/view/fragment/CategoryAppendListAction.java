/*
 * Appends a page of list items delivered through an observable callback to the end of the category
 * fragment's list view, then redraws the list.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.Observable;

import java.util.List;

class CategoryAppendListAction implements Observable.Action {
    final FxCategoryFragment fragment;

    CategoryAppendListAction(FxCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        appendItems((List<AListItem>) data);
    }

    public void appendItems(List<AListItem> data) {
        // A null payload is ignored, so the current list and its display stay as they were.
        if (data != null) {
            fragment.listView.addList(data);
            fragment.listView.notifyDataSetChanged();
        }
    }
}
