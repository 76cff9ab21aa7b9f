/*
 * Sends a product click to one of two owners. Built with a HomeProductView, it opens the detail by
 * list position. Built with a HomeProductPageView, it opens the detail for the stored product and
 * index.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.view.View;

import com.weltetia.common.entity.Product;

/**
 * 首页商品列表（旧版首页的“更多商品”）中一个商品的点击：打开商品详情
 */
class ProductClickListener implements View.OnClickListener {
    final HomeProductView productView;
    final HomeProductPageView productPageView;
    final Product product;
    final int index;

    /**
     * The product field stays null in this form; openProductDetail receives only the index.
     */
    ProductClickListener(HomeProductView productView, int position) {
        this.productView = productView;
        this.productPageView = null;
        this.product = null;
        this.index = position;
    }

    ProductClickListener(HomeProductPageView productPageView, Product product, int index) {
        this.productView = null;
        this.productPageView = productPageView;
        this.product = product;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The constructor used sets exactly one of the two views, so this null check picks the
        // owner.
        if (productView != null) {
            productView.openProductDetail(index);
        } else {
            productPageView.openProductDetail(product, index);
        }
    }
}
