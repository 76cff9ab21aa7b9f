package com.weltetia.app.mall.home;

/**
 * Shows emptyView and removes mListView from layout (0 is VISIBLE, 8 is GONE).
 */
class EmptyStateResetTask implements Runnable {
    final /* synthetic */ FloorProductListController controller;

    EmptyStateResetTask(FloorProductListController floorProductListController) {
        this.controller = floorProductListController;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.controller.activity.emptyView.setVisibility(0);
        this.controller.activity.mListView.setVisibility(8);
    }
}
