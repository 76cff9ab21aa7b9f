/*
 * Footer retry action. A click resets the footer state to 0, then posts an event with this
 * listener's key and page number on the default EventBus for subscribers to act on.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.view.View;

import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;

import de.greenrobot.event.EventBus;

class CommonFooterRetryListener implements View.OnClickListener {
    
    final MiaoShaCommonPullRefreshListView listView;
    final String eventKey;
    final int pageNum;
    
    CommonFooterRetryListener(MiaoShaCommonPullRefreshListView listView, String eventKey, int pageNum) {
        this.listView = listView;
        this.eventKey = eventKey;
        this.pageNum = pageNum;
    }

    public void onClick(View v) {
        // The reset comes before the post, so a subscriber that sets a footer state while the post
        // runs is not overwritten.
        listView.setFootState(0);
        final MiaoShaEvent event = new MiaoShaEvent(eventKey, pageNum);
        EventBus.getDefault().post(event);
    }
}
