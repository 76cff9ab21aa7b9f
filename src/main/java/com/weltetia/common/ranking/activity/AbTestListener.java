/*
 * Receives the ranking list page's A/B test response and, through activity.post, copies its
 * testType into rankAbTest. An error leaves the field as it was.
 */
package com.weltetia.common.ranking.activity;

import com.weltetia.common.ranking.RankApi;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 榜单的AB测试版本，用于页面参数
 */
class AbTestListener implements RankApi.RankCallback {
    final RankingListActivity activity;

    AbTestListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final JSONObjectProxy json) {
        activity.post(new Runnable() {
            @Override
            public void run() {
                // optString falls back to the current rankAbTest, so a response without testType
                // keeps the old value instead of clearing it.
                activity.rankAbTest = json.optString("testType", activity.rankAbTest);
            }
        });
    }

    @Override
    public void onError() {
        // 取不到时沿用已有的值
    }
}
