package com.weltetia.app.mall.home;

import android.view.View;

/**
 * Runs on the controller's activity; shows emptyView and removes mListView from layout.
 */
class EmptyStateShowTask implements Runnable {
    final /* synthetic */ FloorProductListController controller;

    EmptyStateShowTask(FloorProductListController floorProductListController) {
        this.controller = floorProductListController;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.controller.activity.emptyView.setVisibility(View.VISIBLE);
        this.controller.activity.mListView.setVisibility(View.GONE);
    }
}
