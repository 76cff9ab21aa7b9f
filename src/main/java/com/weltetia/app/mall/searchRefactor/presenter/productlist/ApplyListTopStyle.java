/*
 * Runnable that puts the product list into its list-style top by passing a resource color to
 * setPageIndex and switching to the list top icon.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.view.ui.ProductListView;

final class ApplyListTopStyle implements Runnable {
    final ProductListPresenter presenter;

    ApplyListTopStyle(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        ((ProductListView) this.presenter.getUI()).setPageIndex(this.presenter.mContext.getResources().getColor(R.color.c_F0F2F5));
        ((ProductListView) this.presenter.getUI()).setSwitchIcon(R.drawable.product_list_top_list);
    }
}
