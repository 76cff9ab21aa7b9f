/*
 * Applies a freshly loaded page of messages on the UI thread. It appends the page to the
 * activity's message list and shows the list layout while hiding the no-network and no-data
 * layouts. It then refreshes the existing adapter, or on first load creates one and attaches it to
 * the list view.
 */
package com.weltetia.app.mall.personel;

import java.util.ArrayList;

final class MessageListAddRunnable implements Runnable {
    final ArrayList list;
    final MessageListCallback callback;

    MessageListAddRunnable(MessageListCallback callback, ArrayList list) {
        this.callback = callback;
        this.list = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.callback.activity.messages == null) {
            return;
        }
        synchronized (this.callback.activity.messages) {
            this.callback.activity.messages.addAll(this.list);
            // 8 and 0 are View.GONE and View.VISIBLE.
            this.callback.activity.noWifiLayout.setVisibility(8);
            this.callback.activity.listLayout.setVisibility(0);
            this.callback.activity.noDataLayout.setVisibility(8);
            if (this.callback.activity.messageAdapter != null) {
                this.callback.activity.messageAdapter.notifyDataSetChanged();
            } else {
                // The first adapter is built over the same messages list, so later appends appear
                // after notifyDataSetChanged.
                this.callback.activity.messageAdapter = new MessageCenterAdapter(this.callback.activity.messages, this.callback.activity.handler, this.callback.activity.containerType, this.callback.activity);
                this.callback.activity.listView.setAdapter(this.callback.activity.messageAdapter);
            }
        }
    }
}
