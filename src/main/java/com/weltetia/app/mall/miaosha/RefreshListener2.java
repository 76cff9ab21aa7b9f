/*
 * Pull-to-refresh listener for the list. It posts the code "1" reload event with the list's gid,
 * clears hasLoadCategoryAndHistory, and schedules the refresh indicator to end after 10 seconds.
 */
package com.weltetia.app.mall.miaosha;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.greenrobot.event.EventBus;

final class RefreshListener2 implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MiaoShaPullToRefreshListView listView;

    RefreshListener2(MiaoShaPullToRefreshListView miaoShaPullToRefreshListView) {
        this.listView = miaoShaPullToRefreshListView;
    }

    public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        MiaoShaEvent miaoShaEvent = new MiaoShaEvent("1", this.listView.gid);
        EventBus.getDefault().post(miaoShaEvent);
        this.listView.hasLoadCategoryAndHistory = false;
        // The delay ends the indicator even if no response ever arrives.
        this.listView.postDelayed(new RefreshCompleteRunnable2(this), 10000);
    }
}
