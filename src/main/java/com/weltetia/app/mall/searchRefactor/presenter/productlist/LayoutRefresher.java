package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import com.weltetia.app.mall.searchRefactor.view.ui.ProductListView;

/**
 * Runnable that makes the ware info list re-measure and redraw, and does nothing when the view has
 * no list.
 */
final class LayoutRefresher implements Runnable {
    final ProductListPresenter presenter;

    LayoutRefresher(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // Null list means the view is not built yet; requestLayout runs before invalidate so the
        // redraw uses the new measurements.
        if (((ProductListView) this.presenter.getUI()).getWareInfoList() != null) {
            ((ProductListView) this.presenter.getUI()).getWareInfoList().requestLayout();
            ((ProductListView) this.presenter.getUI()).getWareInfoList().invalidate();
        }
    }
}
