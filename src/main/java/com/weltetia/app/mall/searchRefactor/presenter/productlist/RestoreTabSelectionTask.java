/*
 * Runnable that puts the left and right category lists of the sort tabs back on the saved group
 * and child positions, when the activity, tabs and lists exist.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import com.weltetia.app.mall.searchRefactor.view.baseview.ProductListSelectTabs;

final class RestoreTabSelectionTask implements Runnable {
    final ProductListPresenter presenter;

    RestoreTabSelectionTask(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        ProductListSelectTabs tabs = null;
        if (this.presenter.activity != null) {
            tabs = this.presenter.activity.getSortTabs();
        }
        if (tabs != null) {
            // Each list is restored only when its index is in range, and independently of the
            // other. lastGroupPosition is checked against catelogies, and childIndex against
            // catelogyList. E.g. childIndex 3 with a 3-item catelogyList restores only the left
            // list.
            if (!(this.presenter.catelogies == null || this.presenter.lastGroupPosition < 0 || this.presenter.lastGroupPosition >= this.presenter.catelogies.size() || tabs.getLeftList() == null)) {
                tabs.getLeftList().setSelection(this.presenter.lastGroupPosition);
            }
            if (this.presenter.childIndex >= 0 && this.presenter.catelogyList != null && this.presenter.childIndex < this.presenter.catelogyList.size() && tabs.getRightList() != null) {
                tabs.getRightList().setSelection(this.presenter.childIndex);
            }
        }
    }
}
