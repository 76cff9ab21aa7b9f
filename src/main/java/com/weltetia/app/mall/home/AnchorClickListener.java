/*
 * Click handler that shows the Beijing home page's recommended-products view, starts its loading
 * and smoothly scrolls the page to its top.
 */
package com.weltetia.app.mall.home;

import android.view.View;

import com.weltetia.app.mall.utils.ui.view.HomeProductPageView;

/**
 * 北京版首页的推荐商品入口：显示并加载推荐商品，滚动到它
 */
class AnchorClickListener implements View.OnClickListener {
    final JDHomeBJFragment fragment;

    AnchorClickListener(JDHomeBJFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HomeProductPageView pageView = fragment.productPageView;
        // Nothing happens before the product view exists.
        if (pageView == null) {
            return;
        }
        pageView.setVisibility(View.VISIBLE);
        pageView.startLoading();
        fragment.mScrollView.smoothScrollTo(0, pageView.getTop());
    }
}
