/*
 * Runnable that adds the controller activity's header view to the given adapter's list, so the
 * adapter and list must already exist when it runs.
 */
package com.weltetia.app.mall.home;

import com.weltetia.common.utils.MySimpleAdapter;

class AddHeaderTask implements Runnable {
    final /* synthetic */ FloorProductListController controller;
    final /* synthetic */ MySimpleAdapter adapter;

    AddHeaderTask(FloorProductListController floorProductListController, MySimpleAdapter mySimpleAdapter) {
        this.controller = floorProductListController;
        this.adapter = mySimpleAdapter;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Skips the call when no header view was built, so the adapter is never given a null
        // header.
        if (this.controller.activity.headerView != null) {
            this.adapter.addHeaderView(this.controller.activity.mListView, this.controller.activity.headerView);
        }
    }
}
