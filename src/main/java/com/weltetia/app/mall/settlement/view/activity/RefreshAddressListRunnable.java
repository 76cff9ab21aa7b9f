/*
 * Replaces the address list's backing data with a new list. When an adapter exists, it also
 * refreshes the adapter, moves the list to the selected address and shows the create layout.
 */
package com.weltetia.app.mall.settlement.view.activity;

import java.util.ArrayList;
import android.view.View;

final class RefreshAddressListRunnable implements Runnable {
    final EditOrderAddressListActivity activity;
    ArrayList addressList;

    RefreshAddressListRunnable(EditOrderAddressListActivity editOrderAddressListActivity, ArrayList addresses) {
        activity = editOrderAddressListActivity;
        addressList = addresses;
    }

    public final void run() {
        // Clearing and then adding keeps the same listData instance, so every holder of that
        // reference sees the new entries.
        activity.listData.clear();
        activity.listData.addAll(addressList);
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
            // The selected index is computed after notifyDataSetChanged, from the refreshed data.
            EditOrderAddressListActivity.postListSelection(activity, activity.mListView, EditOrderAddressListActivity.getSelectedAddressIndex(activity));
            // The create layout is shown only when an adapter exists.
            activity.layoutCreateAddress.setVisibility(View.VISIBLE);
        }
    }
}
