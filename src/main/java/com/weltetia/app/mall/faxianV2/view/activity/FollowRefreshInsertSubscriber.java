package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.Observable;

import java.util.List;

/**
 * New follow rows found by a refresh: put on top of the list.
 */
class FollowRefreshInsertSubscriber implements Observable.Action {
    final FollowActivity activity;

    FollowRefreshInsertSubscriber(FollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object data) {
        activity.listView.onRefreshComplete();
        activity.listView.getAdapter().addList(0, (List<AListItem>) data);
        activity.listView.notifyDataSetChanged();
        activity.listView.gotoTop();
    }
}
