/*
 * On pull-to-refresh, posts a "channel_get_data" event with the fragment's bid, then schedules the
 * refresh indicator to close later.
 */
package com.weltetia.common.channel.view.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.common.channel.common.event.FloorListEvent;

import de.greenrobot.event.EventBus;

class ModuleRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final ModuleFragment fragment;

    ModuleRefreshListener(ModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        EventBus.getDefault().post(new FloorListEvent("channel_get_data", fragment.bid));
        // The complete task runs after 10000 ms whether or not data has arrived by then.
        fragment.mHandler.postDelayed(new ModuleRefreshCompleteTask(this), 10000);
    }
}
