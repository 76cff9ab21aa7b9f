package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.Observable;

import java.util.List;

/**
 * A pull-down refresh's articles: go above the rows, and the list returns to the top.
 */
class TagRefreshInsertObserver implements Observable.Action {
    final TagFragment fragment;

    TagRefreshInsertObserver(TagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        fragment.mBaseUIRecyleView.onRefreshComplete();
        fragment.mBaseUIRecyleView.getAdapter().addList(0, (List<AListItem>) data);
        fragment.mBaseUIRecyleView.notifyDataSetChanged();
        fragment.mBaseUIRecyleView.gotoTop();
    }
}
