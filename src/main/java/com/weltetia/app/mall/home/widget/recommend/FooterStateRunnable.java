/*
 * Takes a view and a state when built and, when run, passes that state to footerStateChange.
 */
package com.weltetia.app.mall.home.widget.recommend;

/**
 * 在主线程切换推荐空页面的状态。
 */
final class FooterStateRunnable implements Runnable {

    final HomeRecommendEmptyView view;
    final int state;

    FooterStateRunnable(HomeRecommendEmptyView view, int state) {
        this.view = view;
        this.state = state;
    }

    @Override
    public void run() {
        view.footerStateChange(state);
    }
}
