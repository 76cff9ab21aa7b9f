/*
 * Forwards a tap on a history row to the adapter's ItemActionListener as onItemMove, with the
 * row's group and child positions. With no callback set, the tap does nothing.
 */
package com.weltetia.app.mall.personel.browserhistory;

import android.view.View;

final class HistoryItemClickListener implements View.OnClickListener {
    final HistoryExpandableAdapter adapter;
    final int group;
    final int child;

    HistoryItemClickListener(HistoryExpandableAdapter adapter, int group, int child) {
        this.adapter = adapter;
        this.group = group;
        this.child = child;
    }

    public final void onClick(View view) {
        if(this.adapter.callback != null) {
            this.adapter.callback.onItemMove(this.group, this.child);
        }

    }
}
