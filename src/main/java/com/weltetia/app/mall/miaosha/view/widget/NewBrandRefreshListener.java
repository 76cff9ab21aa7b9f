/*
 * On pull-to-refresh, posts a list data event for the list's gid and resets mHistoryDataState to
 * -1. It then schedules onRefreshComplete 10 seconds later, so the indicator closes even without
 * another signal.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;

import de.greenrobot.event.EventBus;

class NewBrandRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final MiaoShaPullToRefreshListView listView;

    NewBrandRefreshListener(MiaoShaPullToRefreshListView listView) {
        this.listView = listView;
    }

    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        EventBus.getDefault().post(new MiaoShaEvent("MIAOSHA_LIST_GET_DATA", listView.gid));
        listView.mHistoryDataState = -1;
        listView.postDelayed(new NewBrandRefreshCompleteTask(this), 10000);
    }
}
