/*
 * Copies a freshly loaded shield list into the activity's shieldList and refreshes the list view.
 * It creates the adapter on the first load and shows the empty view when no entries arrived.
 */
package com.weltetia.app.mall.personel;

import java.util.ArrayList;

final class ShieldListUpdateRunnable implements Runnable {
    final ArrayList shields;
    final ShieldListListener outer;

    ShieldListUpdateRunnable(ShieldListListener shieldListListener, ArrayList arrayList) {
        this.outer = shieldListListener;
        this.shields = arrayList;
    }

    public final void run() {
        // Does nothing if the activity has no shieldList. The list is refilled in place, so an
        // existing adapter, which holds this same list, sees the new entries.
        if (this.outer.activity.shieldList != null) {
            synchronized (this.outer.activity.shieldList) {
                this.outer.activity.shieldList.clear();
                this.outer.activity.shieldList.addAll(this.shields);
                MessageCenterShieldSubscriptionNumberActivity.notifyShieldChanged(this.outer.activity);
                if (this.outer.activity.adapter != null) {
                    this.outer.activity.adapter.notifyDataSetChanged();
                } else {
                    // Building a new adapter resets the shared isSelected map to false for every
                    // row.
                    this.outer.activity.adapter = new ShieldSubscriptionAdapter(this.outer.activity.shieldList, this.outer.activity);
                    this.outer.activity.listView.setAdapter(this.outer.activity.adapter);
                }
                if (this.outer.activity.shieldList != null && this.outer.activity.shieldList.size() <= 0) {
                    MessageCenterShieldSubscriptionNumberActivity.showEmptyView(this.outer.activity);
                }
            }
        }
    }
}
