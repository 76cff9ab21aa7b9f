/*
 * Click handler for the list footer. It resets the footer to state 0, then posts a MiaoShaEvent
 * with code "1" and the list's gid on the default EventBus. RefreshListener2 posts the same event
 * on pull-to-refresh.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

import de.greenrobot.event.EventBus;

final class FooterClickListener implements View.OnClickListener {
    final MiaoShaPullToRefreshListView listView;

    FooterClickListener(MiaoShaPullToRefreshListView miaoShaPullToRefreshListView) {
        this.listView = miaoShaPullToRefreshListView;
    }

    public final void onClick(View view) {
        this.listView.setFootState(0);
        MiaoShaEvent miaoShaEvent = new MiaoShaEvent("1", this.listView.gid);
        EventBus.getDefault().post(miaoShaEvent);
    }
}
