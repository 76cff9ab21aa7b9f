/*
 * Runnable that puts the controller activity's empty view in place of its product list.
 */
package com.weltetia.app.mall.home;

import android.view.View;

/**
 * Shows emptyView and removes mListView from layout.
 */
class EmptyStateHideTask implements Runnable {
    final /* synthetic */ FloorProductListController controller;

    EmptyStateHideTask(FloorProductListController floorProductListController) {
        this.controller = floorProductListController;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.controller.activity.emptyView.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the list also stops taking layout space.
        this.controller.activity.mListView.setVisibility(View.GONE);
    }
}
