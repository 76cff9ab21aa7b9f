/*
 * Cart listener given to ShoppingBaseController: a finished cart response makes the presenter call
 * reportProductDetailClick, and error and ready signals are ignored.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

final class CartRefreshListener implements ShoppingBaseController.ShoppingListener {
    final ProductListPresenter presenter;

    CartRefreshListener(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onEnd(CartResponse response) {
        this.presenter.reportProductDetailClick();
    }

    /**
     * Errors are dropped, so a failed cart call sends no report and shows nothing.
     */
    @Override
    public final void onError(String errMsg) {
    }

    @Override
    public final void onReady() {
    }
}
