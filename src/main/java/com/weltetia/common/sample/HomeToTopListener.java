/*
 * Click handler that scrolls the search activity's shop list back to its first row, and does
 * nothing when that list view is null.
 */
package com.weltetia.common.sample;

import android.view.View;

final class HomeToTopListener implements View.OnClickListener {
    final JshopSearchListActivity activity;

    HomeToTopListener(JshopSearchListActivity jshopSearchListActivity) {
        activity = jshopSearchListActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.shopListView != null) {
            activity.shopListView.setSelection(0);
        }
    }
}
