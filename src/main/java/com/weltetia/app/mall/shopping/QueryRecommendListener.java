/*
 * Receives the similar-product recommendation result and turns it into the activity's list, or on
 * failure only removes the progress bar. The same object serves as both the callback and the
 * runnable it posts.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.common.entity.cart.Recommend;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 找相似的推荐结果：有结果时展示列表，请求失败时收起进度条
 */
final class QueryRecommendListener implements RecommendCallback, Runnable {
    final SimilarRecommendationActivity activity;

    QueryRecommendListener(SimilarRecommendationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecommendEnd(JSONObjectProxy result) {
        // A null result and a result without wareInfoList both hand null to Recommend.toList.
        ArrayList<Recommend> list = Recommend.toList(result == null ? null : result.getJSONArrayOrNull("wareInfoList"));
        SimilarRecommendationActivity.showRecommendations(activity, list);
    }

    @Override
    public void onRecommendError() {
        // Instead of touching views inside the callback, this object is handed to activity.post,
        // whose run removes the progress bar.
        activity.post(this);
    }

    @Override
    public void run() {
        activity.contentLayout.removeView(activity.progressBar);
    }
}
