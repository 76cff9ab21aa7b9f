/*
 * Switches the back-and-exchange screen, reached through its holder, to the empty state by hiding
 * the list and showing the no-data view; RefreshAdapterRunnable switches it back.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

class ShowEmptyStateRunnable implements Runnable {
    final BackExchangeActivityHolder activityHolder;

    ShowEmptyStateRunnable(BackExchangeActivityHolder backExchangeActivityHolder) {
        this.activityHolder = backExchangeActivityHolder;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activityHolder.activity.listView.setVisibility(View.GONE);
        this.activityHolder.activity.noDataView.setVisibility(View.VISIBLE);
    }
}
