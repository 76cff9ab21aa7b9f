/*
 * Runnable that posts a MiaoShaEvent with code "2" on the default EventBus, then lets the list
 * recompute its footer height.
 */
package com.weltetia.app.mall.miaosha;

import de.greenrobot.event.EventBus;

final class LoadFinishedRunnable implements Runnable {
    final MiaoShaPullToRefreshListView listView;

    LoadFinishedRunnable(MiaoShaPullToRefreshListView miaoShaPullToRefreshListView) {
        this.listView = miaoShaPullToRefreshListView;
    }

    public final void run() {
        EventBus.getDefault().post(new MiaoShaEvent("2"));
        this.listView.updateFooterHeight();
    }
}
