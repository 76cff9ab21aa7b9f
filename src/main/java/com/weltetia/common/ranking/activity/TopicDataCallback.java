/*
 * Shows a topic (guide) ranking. onSuccess and onError both go through activity.post into bind;
 * onError passes null. bind stops the refresh and shows the error page unless the data is valid.
 * With valid data it stores the data, sets the title, and builds an adapter with header and footer
 * content. The footer callback loads the next topic.
 */
package com.weltetia.common.ranking.activity;

import android.text.TextUtils;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.adapter.RankListRecyclerAdapter;
import com.weltetia.common.ranking.bean.RankInfo;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 导购榜数据：code为"0"且有商品时显示榜单（头部为导购图、阅读数和导语，尾部为下一个导购榜），否则显示出错页
 */
class TopicDataCallback implements RankApi.RankCallback, RankListRecyclerAdapter.RankAdapterCallback {
    final RankTopicActivity activity;

    TopicDataCallback(RankTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectProxy json) {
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
        // Results that arrive after the page has started finishing are dropped.
        if (activity.isFinishing()) {
            return;
        }
        // Completed before the checks, so the spinner stops on both the error path and the success
        // path.
        activity.recyclerView.onRefreshComplete();
        // Valid means code "0" with a non-null rankInfo whose products list is non-empty; anything
        // else, including null, shows the error page.
        if (info == null || !"0".equals(info.code) || info.rankInfo == null || info.rankInfo.products == null
                || info.rankInfo.products.isEmpty()) {
            RankTopicActivity.showErrorPage(activity, true);
            return;
        }
        RankTopicActivity.showErrorPage(activity, false);
        activity.rankInfo = info;
        activity.products = info.rankInfo.products;
        // Kept on the activity for loadNextTopic, which runs when the footer is tapped.
        activity.nextShopGuideId = info.nextShopGuideId;
        // An empty rankTitle keeps the title text already shown.
        if (!TextUtils.isEmpty(info.rankTitle)) {
            activity.titleText.setText(info.rankTitle);
        }
        // The adapter is created with the fixed rank id rank3007 and both boolean options set to
        // true.
        RankListRecyclerAdapter adapter = new RankListRecyclerAdapter(activity, info.rankInfo, "rank3007", true, true);
        adapter.setTopicImage(info.banner);
        adapter.setTopicSubtitle(info.readCount);
        adapter.setTopicText(info.rankDesc);
        adapter.setTopicFooterImage(info.activityBanner);
        // The footer gets a name only when there is a next topic id. Example: an empty
        // nextShopGuideId passes null even if nextShopGuideName is set.
        adapter.setTopicFooterText(TextUtils.isEmpty(info.nextShopGuideId) ? null : info.nextShopGuideName);
        adapter.setCallback(this);
        activity.adapter = adapter;
        activity.recyclerView.getRefreshableView().setAdapter(adapter);
    }

    /** 尾部“下一个导购榜” */
    @Override
    public void onCallback() {
        // Delegates to the activity, which loads the topic stored in nextShopGuideId.
        activity.loadNextTopic();
    }
}
