/*
 * Shows fresh back-and-exchange data: it tells the activity's adapter that its data changed, then
 * hides the no-data view and shows the list, the reverse of ShowEmptyStateRunnable.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

class RefreshAdapterRunnable implements Runnable {
    final MyBackAndExchangeActivity activity;

    RefreshAdapterRunnable(MyBackAndExchangeActivity myBackAndExchangeActivity) {
        this.activity = myBackAndExchangeActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.adapter.notifyDataSetChanged();
        this.activity.noDataView.setVisibility(View.GONE);
        this.activity.listView.setVisibility(View.VISIBLE);
    }
}
