/*
 * On pull-to-refresh, posts an event with the stored key and page number on the default EventBus.
 * It then schedules onRefreshComplete for 10 seconds later, so the indicator closes even if
 * nothing else ends it.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;

import de.greenrobot.event.EventBus;

class CommonRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final MiaoShaCommonPullRefreshListView listView;
    final String eventKey;
    final int pageNum;

    CommonRefreshListener(MiaoShaCommonPullRefreshListView listView, String eventKey, int pageNum) {
        this.listView = listView;
        this.eventKey = eventKey;
        this.pageNum = pageNum;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The key and page are fixed at construction, so every refresh asks for the same page.
        final MiaoShaEvent event = new MiaoShaEvent(eventKey, pageNum);
        EventBus.getDefault().post(event);
        listView.postDelayed(new CommonRefreshCompleteTask(this), 10000);
    }
}
