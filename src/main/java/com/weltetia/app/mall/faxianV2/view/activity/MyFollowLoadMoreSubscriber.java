/*
 * Appends one more page of follow rows, redraws the list and sets the footer back to INIT so a
 * further page can be asked for.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

import java.util.List;

/**
 * Next page of the follow list: appended.
 */
class MyFollowLoadMoreSubscriber implements Observable.Action {
    final MyFollowActivity activity;

    MyFollowLoadMoreSubscriber(MyFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object data) {
        // data must be a List of AListItem; the cast is unchecked.
        activity.listView.addList((List<AListItem>) data);
        activity.listView.notifyDataSetChanged();
        activity.loadMoreView.setStatus(ListLoadState.INIT);
    }
}
