/*
 * When run, posts a MIAOSHA_LIANGFAN_NEXT event on the default EventBus, then calls
 * updateFooterHeight on the list.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;

import de.greenrobot.event.EventBus;

class NextPageTask implements Runnable {

    final MiaoShaCommonPullRefreshListView listView;

    NextPageTask(MiaoShaCommonPullRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new MiaoShaEvent("MIAOSHA_LIANGFAN_NEXT"));
        listView.updateFooterHeight();
    }
}
