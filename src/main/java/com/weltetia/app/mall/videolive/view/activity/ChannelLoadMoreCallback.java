package com.weltetia.app.mall.videolive.view.activity;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

import java.util.List;

/**
 * A further page is added below the list; a page under 15 rows is the last one, a full page lets
 * the next be asked for.
 */
class ChannelLoadMoreCallback implements Observable.Action {
    final VideoLiveChannelPageActivity activity;

    ChannelLoadMoreCallback(VideoLiveChannelPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object data) {
        List<AListItem> list = (List<AListItem>) data;
        activity.listController.addList(list);
        activity.listController.notifyDataSetChanged();
        activity.canLoadMore = list.size() >= 15;
        if (!activity.canLoadMore) {
            activity.loadMoreView.setStatus(ListLoadState.NOMORE);
        }
    }
}
