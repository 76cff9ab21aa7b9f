/*
 * Posted task that scrolls an address list view to the given position and then redraws the list.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.ListView;

final class ScrollToPositionRunnable implements Runnable {
    final EditOrderAddressListActivity activity;
    final int                          position;
    final ListView                     listView;

    ScrollToPositionRunnable(EditOrderAddressListActivity activity, ListView listView, int position) {
        this.activity = activity;
        this.listView = listView;
        this.position = position;
    }

    @Override
    public final void run() {
        // setSelection jumps straight to the row without animation, and invalidate forces the list
        // to redraw.
        listView.setSelection(position);
        listView.invalidate();
    }
}
