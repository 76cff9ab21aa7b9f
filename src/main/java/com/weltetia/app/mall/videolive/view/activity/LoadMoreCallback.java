/*
 * Observable action for the "loadMore" event of MiaoshaLiveListActivity: it appends one page of
 * items to the list and sets the footer to NOMORE when the page is short or missing.
 */
package com.weltetia.app.mall.videolive.view.activity;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

import java.util.List;

class LoadMoreCallback implements Observable.Action {
    final MiaoshaLiveListActivity activity;

    LoadMoreCallback(MiaoshaLiveListActivity activity) {
        this.activity = activity;
    }

    public void call(Object data1) {
        onMoreLoaded((List<AListItem>) data1);
    }

    public void onMoreLoaded(List<AListItem> readyList) {
        if (readyList != null) {
            activity.listView.addList(readyList);
            activity.listView.notifyDataSetChanged();
            // A page of fewer than 15 items is taken as the last one; for example, 12 items are
            // appended and further loading stops.
            if (readyList.size() < 15) {
                // 已加载完成，没有更多数据了呀
                activity.loadMoreView.setStatus(ListLoadState.NOMORE);
            }
            // Returns here so the statement below runs only when no list arrived.
            return;
        }

        // 出错了-，-
        activity.loadMoreView.setStatus(ListLoadState.NOMORE);
    }
}
