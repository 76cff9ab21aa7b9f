/*
 * Shows the controller activity's loading view and hides its list. GONE also removes the list from
 * the layout rather than just hiding it.
 */
package com.weltetia.app.mall.home;

import android.view.View;

final class ShowLoadingRunnable implements Runnable {
    final FloorProductListController holder;

    ShowLoadingRunnable(FloorProductListController holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.loadingView.setVisibility(View.VISIBLE);
        holder.activity.mListView.setVisibility(View.GONE);
    }
}
