/*
 * Reloads the page data when this view is clicked, using the same reload path as pull-to-refresh.
 */
package com.weltetia.app.mall.select;

import android.view.View;

/**
 * 刷新页面数据
 */
final class RefreshClickListener implements View.OnClickListener {
    final RecommendActivity activity;

    RefreshClickListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RecommendActivity.reload(activity);
    }
}
