/*
 * Appends one page of parsed subscription messages to the activity's shared messages list and
 * switches to the list layout. On later pages it refreshes the existing adapter; on the first load
 * it creates a MessageCenterAdapter over the same list and attaches it to the list view.
 */
package com.weltetia.app.mall.personel;

import java.util.ArrayList;

final class ListAppendTask implements Runnable {

    final SubscriptionListListener 	outer;
    final ArrayList 				list;

    ListAppendTask(SubscriptionListListener outer, ArrayList list) {
        this.outer = outer;
        this.list = list;
    }

    @Override
    public final void run() {
        // When messages is null, nothing happens, including the layout switch.
        if (outer.activity.messages != null) {
            synchronized (outer.activity.messages) {
                outer.activity.messages.addAll(list);
                // 8 and 0 are Android's View.GONE and View.VISIBLE, the reverse of ErrorRunnable's
                // layout.
                outer.activity.noWifiLayout.setVisibility(8);
                outer.activity.listLayout.setVisibility(0);
                outer.activity.noDataLayout.setVisibility(8);

                if (outer.activity.messageAdapter != null) {
                    outer.activity.messageAdapter.notifyDataSetChanged();
                } else{
                    // The adapter wraps activity.messages itself, so later addAll calls appear
                    // after notifyDataSetChanged without a new adapter.
                    outer.activity.messageAdapter = new MessageCenterAdapter(this.outer.activity.messages, this.outer.activity.handler,this.outer.activity.containerType, this.outer.activity);
                    this.outer.activity.listView.setAdapter(this.outer.activity.messageAdapter);
                }
            }
        }
    }
}
