/*
 * Copies the response's testType into the activity's abTest. The write is posted through
 * activity.post. An error leaves abTest as it was.
 */
package com.weltetia.common.ranking.activity;

import com.weltetia.common.ranking.RankApi;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 导购榜的AB测试版本，用于页面参数
 */
class TopicInitCallback implements RankApi.RankCallback {
    final RankTopicActivity activity;

    TopicInitCallback(RankTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final JSONObjectProxy json) {
        activity.post(new Runnable() {
            @Override
            public void run() {
                // optString falls back to the current abTest, so a missing testType key also
                // leaves the value unchanged.
                activity.abTest = json.optString("testType", activity.abTest);
            }
        });
    }

    @Override
    public void onError() {
        // 取不到时沿用已有的值
    }
}
