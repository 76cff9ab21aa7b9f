/*
 * Handles the author ranking response. On success the JSON is parsed into a RankAuthor on the
 * calling thread; success and error both then hand bind to activity.post. bind stops the
 * pull-to-refresh spinner, then either shows the error page or stores the author on the activity,
 * sets the still-hidden title and installs a fresh adapter built from that author.
 */
package com.weltetia.common.ranking.author;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.adapter.RankAuthorRecyclerAdapter;
import com.weltetia.common.ranking.bean.RankAuthor;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 作者的导购榜列表：code为"0"时显示作者头部和列表，否则显示出错页
 */
class RankAuthorCallback implements RankApi.RankCallback {
    final RankAuthorActivity activity;

    RankAuthorCallback(RankAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectProxy json) {
        final RankAuthor author = JDJSON.parseObject(json.toString(), RankAuthor.class);
        activity.post(new Runnable() {
            @Override
            public void run() {
                bind(author);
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

    final void bind(RankAuthor author) {
        // Once the activity is finishing, a late response changes no views and leaves rankAuthor
        // untouched.
        if (activity.isFinishing()) {
            return;
        }
        activity.recyclerView.onRefreshComplete();
        // A null author (the onError path) and any code other than "0" share the error page;
        // onRefreshComplete above has already run in both cases.
        if (author == null || !"0".equals(author.code)) {
            RankAuthorActivity.showErrorView(activity, true);
            return;
        }
        RankAuthorActivity.showErrorView(activity, false);
        activity.rankAuthor = author;
        activity.titleView.setText(author.author);
        // The title starts fully transparent; RankAuthorScrollListener fades it in only while
        // alpha is exactly 0 and the header is off screen.
        activity.titleView.setAlpha(0f);
        activity.recyclerView.getRefreshableView().setAdapter(new RankAuthorRecyclerAdapter(activity, author));
    }
}
