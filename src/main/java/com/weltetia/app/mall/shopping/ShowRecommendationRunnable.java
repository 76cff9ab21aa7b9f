/*
 * Once the recommendations are ready, swaps the progress bar for the product header and the
 * recommendation list, reading the product fields straight from the activity.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.utils.JDImageUtils;

/**
 * 展示原商品与推荐列表，收起进度条
 */
final class ShowRecommendationRunnable implements Runnable {
    final SimilarRecommendationActivity activity;
    final SimilarRecommendationAdapter adapter;

    ShowRecommendationRunnable(SimilarRecommendationActivity activity, SimilarRecommendationAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // The progress bar is removed from its layout, not just hidden.
        activity.contentLayout.removeView(activity.progressBar);
        JDImageUtils.displayImage(activity.imageUrl, activity.productImage, activity.displayImageOptions);
        activity.productNameView.setText(activity.productName);
        activity.productPriceView.setText(activity.productPriceText);
        activity.productDetailLayout.setVisibility(View.VISIBLE);
        // The list gets its adapter before it becomes visible.
        activity.recommendationList.setAdapter(adapter);
        activity.recommendationList.setVisibility(View.VISIBLE);
    }
}
