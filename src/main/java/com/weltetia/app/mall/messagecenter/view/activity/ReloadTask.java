package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

/**
 * The retry button of the no-network tip: the list comes back and loads again.
 */
final class ReloadTask implements Runnable {
    final MessageCenterFirstBox box;

    ReloadTask(MessageCenterFirstBox box) {
        this.box = box;
    }

    @Override
    public void run() {
        box.noWifiView.setVisibility(View.GONE);
        box.pullListView.setVisibility(View.VISIBLE);
        box.loadMessages();
    }
}
