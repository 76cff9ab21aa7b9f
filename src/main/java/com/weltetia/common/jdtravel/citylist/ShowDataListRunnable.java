/*
 * Shows the city list layout and hides the fail layout, then builds the list view. If an adapter
 * exists afterwards, it attaches the activity's cityDataCallback as the adapter's click listener.
 */
package com.weltetia.common.jdtravel.citylist;

import android.view.View;

final class ShowDataListRunnable implements Runnable {
    final CityDataResponseListener parent;

    ShowDataListRunnable(CityDataResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.parentLayout.setVisibility(View.VISIBLE);
        parent.activity.failLayout.setVisibility(View.GONE);
        parent.activity.setupListView();
        if (parent.activity.adapter != null)
            parent.activity.adapter.setOnCityClickListener(parent.activity.cityDataCallback);
    }
}
