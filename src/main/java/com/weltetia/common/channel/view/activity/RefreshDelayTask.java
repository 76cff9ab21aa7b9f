/*
 * Posts the refresh-complete event once the refresh listener's delay has elapsed.
 */
package com.weltetia.common.channel.view.activity;

import de.greenrobot.event.EventBus;

import com.weltetia.common.channel.common.event.ChannelModelEvent;

class RefreshDelayTask implements Runnable {
    final AggregateRefreshListener refreshListener ;
    RefreshDelayTask(AggregateRefreshListener refreshListener){
        this.refreshListener = refreshListener;
    }
    @Override
    public void run() {
        // Goes to the default EventBus, so any registered subscriber receives it.
        EventBus.getDefault().post(new ChannelModelEvent(
        "aggregate_refresh_complete"));
    }
}
