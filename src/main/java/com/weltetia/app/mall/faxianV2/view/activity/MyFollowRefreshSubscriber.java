/*
 * Puts a freshly loaded first page into the follow list after ending the refresh animation, then
 * redraws it.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.Observable;

import java.util.List;

/**
 * First page of the follow list: replaces the rows.
 */
class MyFollowRefreshSubscriber implements Observable.Action {
    final MyFollowActivity activity;

    MyFollowRefreshSubscriber(MyFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object data) {
        activity.listView.onRefreshComplete();
        // Unlike the load-more handler, which calls addList, this hands the page to setList.
        activity.listView.setList((List<AListItem>) data);
        activity.listView.notifyDataSetChanged();
    }
}
