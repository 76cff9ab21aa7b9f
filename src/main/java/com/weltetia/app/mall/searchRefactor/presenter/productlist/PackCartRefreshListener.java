/*
 * Cart request callback that ignores the ready and error signals. When a request ends, it has the
 * presenter report a product detail click, whatever the response holds, null included.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

/**
 * 购物车请求结束后通知 Presenter 的回调监听器。
 */
final class PackCartRefreshListener implements ShoppingBaseController.ShoppingListener {

    private final ProductListPresenter presenter;

    PackCartRefreshListener(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onEnd(CartResponse response) {
        presenter.reportProductDetailClick();
    }
}
