/*
 * Runnable that puts the controller activity's empty view in place of its product list, with the
 * same effect as EmptyStateHideTask.
 */
package com.weltetia.app.mall.home;

import android.view.View;

/**
 * Shows emptyView and removes mListView from layout.
 */
class EmptyStateResetTask implements Runnable {
    final /* synthetic */ FloorProductListController controller;

    EmptyStateResetTask(FloorProductListController floorProductListController) {
        this.controller = floorProductListController;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.controller.activity.emptyView.setVisibility(View.VISIBLE);
        // GONE, so the hidden list frees its layout space for the empty view.
        this.controller.activity.mListView.setVisibility(View.GONE);
    }
}
