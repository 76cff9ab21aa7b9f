/*
 * Forwards a long press on a history row to the adapter's callback as onItemSwap, with the row's
 * positions.
 */
package com.weltetia.app.mall.personel.browserhistory;

import android.view.View;

final class HistoryItemLongClickListener implements View.OnLongClickListener {
    final HistoryExpandableAdapter adapter;
    final int group;
    final int child;

    HistoryItemLongClickListener(HistoryExpandableAdapter adapter, int group, int child) {
        this.adapter = adapter;
        this.group = group;
        this.child = child;
    }

    public final boolean onLongClick(View view) {
        // Returns true, consuming the press, only when a callback handled it. With no callback it
        // returns false and the long click is not consumed.
        if(this.adapter.callback != null) {
            this.adapter.callback.onItemSwap(this.group, this.child);
            return true;
        }

        return false;
    }
}
