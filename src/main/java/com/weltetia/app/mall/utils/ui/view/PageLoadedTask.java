/*
 * Applied to a HomeProductPageView after one page: it hides the progress view, shows the icon and
 * puts the truncated floor name back in the header.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.view.View;

/**
 * 推荐商品一页加载完：头部收起进度、显示楼层名；取到商品时记为已加载，之后不再重新开始加载
 */
class PageLoadedTask implements Runnable {
    final HomeProductPageView productPageView;
    final int count;

    PageLoadedTask(HomeProductPageView productPageView, int count) {
        this.productPageView = productPageView;
        this.count = count;
    }

    @Override
    public void run() {
        // A count of zero leaves loaded as it was, so an empty result does not mark the view
        // loaded.
        if (count > 0) {
            productPageView.loaded = true;
        }
        productPageView.progressView.setVisibility(View.GONE);
        productPageView.iconView.setVisibility(View.VISIBLE);
        productPageView.headerText.setText(productPageView.truncateName(productPageView.floorModel.getName()));
    }
}
