/*
 * Inserts newly arrived items into the discovery list at the fragment's pageIndex position rather
 * than at the end.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.Observable;

import java.util.List;

class FaxianInsertListAction implements Observable.Action {
    final FaxianFragment fragment;

    FaxianInsertListAction(FaxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        insertItems((List<AListItem>) data);
    }

    public void insertItems(List<AListItem> data) {
        if (fragment.listView != null) {
            // The refresh spinner is stopped whenever the list view exists, even when no presenter
            // is set and nothing is inserted.
            fragment.listView.onRefreshComplete();
            if (null != fragment.presenter) {
                // Example: with pageIndex 5, the new items start at position 5 and the entries
                // that were there shift down behind them.
                fragment.listView.getList().addAll(fragment.pageIndex, data);
                fragment.listView.notifyDataSetChanged();
            }
        }
    }
}
