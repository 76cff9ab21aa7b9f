/*
 * Hides the back-and-exchange list and shows the no-data view on the activity reached through the
 * holder, leaving the adapter untouched.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

class ShowEmptyStateTask implements Runnable {
    final BackExchangeActivityHolder holder;

    ShowEmptyStateTask(BackExchangeActivityHolder backExchangeActivityHolder) {
        this.holder = backExchangeActivityHolder;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.holder.activity.listView.setVisibility(View.GONE);
        this.holder.activity.noDataView.setVisibility(View.VISIBLE);
    }
}
