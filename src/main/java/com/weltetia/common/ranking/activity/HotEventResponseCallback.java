/*
 * Loads and shows the hot-event ranking and opens an event when one is tapped. onSuccess and
 * onError both go through activity.post into bind; onError passes null, so one path handles every
 * failure. bind stops the pull-to-refresh and shows the error page unless the data is valid. With
 * valid data it installs a new adapter and calls moveToPosition. The same object serves as that
 * adapter's item listener.
 */
package com.weltetia.common.ranking.activity;

import android.content.Intent;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.view.activity.BabelActivity;
import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.adapter.RankHotEventRecyclerAdapter;
import com.weltetia.common.ranking.adapter.RankItemListener;
import com.weltetia.common.ranking.bean.RankInfo;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 活动榜数据：code为"0"且有活动时显示列表并定位到入口带来的活动，否则显示出错页；点活动打开该活动页
 */
class HotEventResponseCallback implements RankApi.RankCallback, RankItemListener {
    final RankHotEventActivity activity;

    HotEventResponseCallback(RankHotEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectProxy json) {
        // Parsing happens before the post. A null parse result reaches bind and is treated like an
        // error.
        final RankInfo info = JDJSON.parseObject(json.toString(), RankInfo.class);
        activity.post(new Runnable() {
            @Override
            public void run() {
                bind(info);
            }
        });
    }

    @Override
    public void onError() {
        activity.post(new Runnable() {
            @Override
            public void run() {
                bind(null);
            }
        });
    }

    final void bind(RankInfo info) {
        // Results that arrive after the page has started finishing are dropped, so no views of a
        // closing page are touched.
        if (activity.isFinishing()) {
            return;
        }
        // The refresh is completed before the validity checks, so the spinner stops on both the
        // error path and the success path.
        activity.recyclerView.onRefreshComplete();
        // Valid means code "0" with a non-null rankInfo whose activities list is non-empty;
        // anything else, including null, shows the error page.
        if (info == null || !"0".equals(info.code) || info.rankInfo == null || info.rankInfo.activities == null
                || info.rankInfo.activities.isEmpty()) {
            RankHotEventActivity.showErrorPage(activity, true);
            return;
        }
        RankHotEventActivity.showErrorPage(activity, false);
        activity.rankInfo = info;
        // The server's areaAbTest overrides the one on activity.address only when it is present; a
        // missing value keeps the old one.
        if (info.areaAbTest != null) {
            activity.address.areaAbTest = info.areaAbTest;
        }
        RankHotEventRecyclerAdapter adapter = new RankHotEventRecyclerAdapter(activity, info.rankInfo, activity.rankId, info.activityBanner);
        adapter.setTitle(info.rankTitle);
        adapter.setFooterText(info.bottom);
        // This object receives item clicks, which lead to onClick below.
        adapter.setListener(this);
        activity.adapter = adapter;
        activity.recyclerView.getRefreshableView().setAdapter(adapter);
        // isLoading is cleared only once the new adapter is attached, just before moveToPosition
        // runs.
        activity.isLoading = false;
        RankHotEventActivity.moveToPosition(activity);
    }

    /**
     * Only activityId is put into the intent for BabelActivity; position, category id, name and
     * follow count are not passed on.
     */
    @Override
    public void onClick(int position, String activityId, String cateId, String activityName, String followNum) {
        Intent intent = new Intent(activity, BabelActivity.class);
        intent.putExtra("activityId", activityId);
        activity.startActivity(intent);
    }
}
