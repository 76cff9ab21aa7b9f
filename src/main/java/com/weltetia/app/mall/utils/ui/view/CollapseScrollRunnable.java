/*
 * Posted to run later, it folds the product list by calling hideList.
 */
package com.weltetia.app.mall.utils.ui.view;

/**
 * 商品列表折叠：回滚开始后收起列表（收起会拿掉适配器，所以稍后才做）
 */
class CollapseScrollRunnable implements Runnable {
    final HomeProductView productView;

    CollapseScrollRunnable(HomeProductView productView) {
        this.productView = productView;
    }

    @Override
    public void run() {
        productView.hideList();
    }
}
