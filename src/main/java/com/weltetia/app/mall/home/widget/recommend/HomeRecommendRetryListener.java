/*
 * Reads retryListener at click time, so a listener set after construction is still used; with none
 * set the click does nothing.
 */
package com.weltetia.app.mall.home.widget.recommend;

import android.view.View;

/**
 * 推荐空页面的重试：交给页面的重试监听（设置了时）重新加载空页面。
 */
final class HomeRecommendRetryListener implements View.OnClickListener {

    final HomeRecommendEmptyView view;

    HomeRecommendRetryListener(HomeRecommendEmptyView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.retryListener != null) {
            view.retryListener.emptyRetry();
        }
    }
}
