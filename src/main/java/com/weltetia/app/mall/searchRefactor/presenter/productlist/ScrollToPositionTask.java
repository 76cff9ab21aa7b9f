/*
 * Runnable that pushes the presenter's sortType into the sort tabs; the value is read when run()
 * executes, not when the task is built.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import com.weltetia.app.mall.searchRefactor.view.ui.ProductListView;

final class ScrollToPositionTask implements Runnable {
    final ProductListPresenter presenter;

    ScrollToPositionTask(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        ((ProductListView) this.presenter.getUI()).setSortTabsState(this.presenter.sortType);
    }
}
