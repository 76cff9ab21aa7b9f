/*
 * Handles the first page of the tag list. It ends the pull-refresh indicator, clears any error
 * view, replaces all rows, then resets the load-more footer and attaches it below the new rows.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

import java.util.List;

/**
 * First page of the tag list: replaces the rows and puts the load-more footer below them.
 */
class TagRefreshObserver implements Observable.Action {
    final TagFragment fragment;

    TagRefreshObserver(TagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        fragment.mBaseUIRecyleView.onRefreshComplete();
        // A previous empty or failed load, such as one handled by TagErrorObserver, can leave an
        // error view in place, so it is removed before the new rows are shown.
        fragment.mBaseUIRecyleView.removeError();
        fragment.mBaseUIRecyleView.setList((List<AListItem>) data);
        fragment.mBaseUIRecyleView.notifyDataSetChanged();
        fragment.mLoadMoreView.setStatus(ListLoadState.INIT);
        // The footer's status is reset before it is added, so it appears in the INIT state.
        fragment.mBaseUIRecyleView.addFootView(fragment.mLoadMoreView);
    }
}
