/*
 * Switches the address list screen between its list state and its empty state, based on the
 * adapter's current count.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class UpdateEmptyViewRunnable implements Runnable {
    final EditOrderAddressListActivity activity;

    UpdateEmptyViewRunnable(EditOrderAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // When there are items, the list and the create-address bar show and the empty layout is
        // hidden but keeps its space. When there are none, the empty layout shows and the list
        // becomes invisible.
        if (activity.adapter.getCount() > 0) {
            activity.layoutCreateAddress.setVisibility(View.VISIBLE);

            activity.layoutNoData.setVisibility(View.INVISIBLE);
            activity.mListView.setVisibility(View.VISIBLE);
        } else {
            activity.layoutCreateAddress.setVisibility(View.GONE);

            activity.layoutNoData.setVisibility(View.VISIBLE);
            activity.mListView.setVisibility(View.INVISIBLE);
        }
    }
}
