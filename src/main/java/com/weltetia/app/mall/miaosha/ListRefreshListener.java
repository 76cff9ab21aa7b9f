/*
 * Pull-to-refresh handler: posts a tag "22" MiaoShaEvent with the list's mCategoryId on EventBus
 * and schedules onRefreshComplete.
 */
package com.weltetia.app.mall.miaosha;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.greenrobot.event.EventBus;

final class ListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final MiaoShaCategoryInnerListView view;

    ListRefreshListener(MiaoShaCategoryInnerListView view) {
        this.view = view;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        MiaoShaEvent event = new MiaoShaEvent("22", view.mCategoryId);
        EventBus.getDefault().post(event);
        // onRefreshComplete is called after 10 * 1000 = 10 000 ms, whether or not a reply has
        // arrived by then.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.onRefreshComplete();
            }
        }, 10 * 1000);
    }

}
