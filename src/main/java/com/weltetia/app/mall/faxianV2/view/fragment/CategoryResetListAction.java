/*
 * Replaces the category list with a freshly loaded set of items, ends the refresh gesture and
 * attaches the footer marked NOMORE.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

import java.util.List;

class CategoryResetListAction implements Observable.Action {
    final FxCategoryFragment fragment;

    CategoryResetListAction(FxCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        resetItems((List<AListItem>) data);
    }

    public void resetItems(List<AListItem> data) {
        if (data != null) {
            fragment.listView.setList(data);
            fragment.listView.notifyDataSetChanged();
        }
        // These steps run even for a null payload, so a refresh that returned nothing still stops
        // its spinner and shows the NOMORE footer.
        fragment.listView.onRefreshComplete();
        fragment.loadMoreView.setStatus(ListLoadState.NOMORE);
        fragment.listView.addFootView(fragment.loadMoreView);
    }
}
