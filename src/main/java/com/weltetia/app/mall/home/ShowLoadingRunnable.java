package com.weltetia.app.mall.home;

import android.view.View;

final class ShowLoadingRunnable implements Runnable {
    final FloorListHolder holder;

    ShowLoadingRunnable(FloorListHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Shows the loading view and hides the list, so only one is visible.
        holder.owner.loadingView.setVisibility(View.VISIBLE);
        holder.owner.mListView.setVisibility(View.GONE);
    }
}
