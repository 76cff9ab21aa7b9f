/*
 * Observable action for the "refresh" event: it ends the refresh, replaces the whole list with the
 * first page and, if that page is short, marks the end and adds the footer.
 */
package com.weltetia.app.mall.videolive.view.activity;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

import java.util.List;

class RefreshCallback implements Observable.Action {
    final MiaoshaLiveListActivity activity;

    RefreshCallback(MiaoshaLiveListActivity activity) {
        this.activity = activity;
    }

    public void call(Object data1) {
        onRefreshLoaded((List<AListItem>) data1);
    }

    public void onRefreshLoaded(List<AListItem> readyList) {
        // Runs before the null check, so a missing list still ends the refresh.
        activity.listView.onRefreshComplete();

        if (readyList != null) {
            activity.listView.setList(readyList);
            activity.listView.notifyDataSetChanged();
            // With 15 or more items, no footer is added here and the status is left unchanged.
            if (readyList.size() < 15) {
                // 已加载完成，没有更多数据了呀
                activity.loadMoreView.setStatus(ListLoadState.NOMORE);
                activity.listView.addFootView(activity.loadMoreView);
            }
        }

    }
}
