/*
 * Takes the loader's "refresh" page as a list of AListItem and clears the pull and error state
 * before swapping in the rows. canLoadMore is only ever cleared here.
 */
package com.weltetia.app.mall.videolive.view.activity;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

import java.util.List;

/**
 * The first page replaces the list; a page under 15 rows is the last one.
 */
class ChannelRefreshCallback implements Observable.Action {
    final VideoLiveChannelPageActivity activity;

    ChannelRefreshCallback(VideoLiveChannelPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object data) {
        List<AListItem> list = (List<AListItem>) data;
        // Ends the pull gesture and drops any status page left by an earlier empty or failed load,
        // before the rows show.
        activity.listController.onRefreshComplete();
        activity.listController.removeError();
        activity.listController.setList(list);
        activity.listController.notifyDataSetChanged();
        // For example, 9 rows stop paging and get the no-more footer. With 15 or more rows,
        // canLoadMore keeps its earlier value and no footer is added.
        if (list.size() < 15) {
            activity.canLoadMore = false;
            activity.loadMoreView.setStatus(ListLoadState.NOMORE);
            activity.listController.addFootView(activity.loadMoreView);
        }
    }
}
