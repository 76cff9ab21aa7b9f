/*
 * Runnable that puts the product list into its grid-style top: it sets page index -1 and the grid
 * top icon through the presenter's UI, cast to ProductListView.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.view.ui.ProductListView;

final class ApplyGridTopStyle implements Runnable {
    /**
     * Presenter whose getUI() must return a ProductListView when run() executes; the cast throws
     * otherwise.
     */
    final ProductListPresenter presenter;

    ApplyGridTopStyle(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        ((ProductListView) this.presenter.getUI()).setPageIndex(-1);
        ((ProductListView) this.presenter.getUI()).setSwitchIcon(R.drawable.product_list_top_grid);
    }
}
