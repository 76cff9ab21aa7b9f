/*
 * Handles clicks on the top-left back control by passing them to the activity's onTitleBack; the
 * clicked view itself is not used.
 */
package com.weltetia.app.mall.select;

import android.view.View;

/**
 * 左上角回退监听
 */
final class BackClickListener implements View.OnClickListener {
    final RecommendActivity activity;

    BackClickListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTitleBack();
    }
}
