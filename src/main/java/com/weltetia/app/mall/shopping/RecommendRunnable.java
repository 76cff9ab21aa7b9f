/*
 * Wraps the fragment's recommendation request in a Runnable so it can be posted and run later.
 */
package com.weltetia.app.mall.shopping;

/**
 * 在 UI 线程加载购物车下方的推荐。
 */
final class RecommendRunnable implements Runnable {

    final JDShoppingCartFragment fragment;

    RecommendRunnable(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestRecommendProduct();
    }
}
