/*
 * Builds the category tabs of the ranking list page from the response. onSuccess and onError both
 * go through activity.post into bind; onError passes null, so one path handles every failure. A
 * valid list is stored on the activity, after which the book bar, the title and the tabs with
 * their pages are built.
 */
package com.weltetia.common.ranking.activity;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.bean.RankList;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 榜单的分类tab：code为"0"且有分类时建tab和各分类页，图书榜另显示切换栏；否则显示出错页
 */
class RankListListener implements RankApi.RankCallback {
    final RankingListActivity activity;

    RankListListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectProxy json) {
        final RankList list = JDJSON.parseObject(json.toString(), RankList.class);
        activity.post(new Runnable() {
            @Override
            public void run() {
                bind(list);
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

    final void bind(RankList list) {
        // Results that arrive after the page has started finishing are dropped.
        if (activity.isFinishing()) {
            return;
        }
        // Valid means code "0" with a non-empty cateList; a null list, another code or no
        // categories shows the error view and changes nothing else.
        if (list == null || !"0".equals(list.code) || list.cateList == null || list.cateList.isEmpty()) {
            activity.showErrorView(true);
            return;
        }
        activity.showErrorView(false);
        // rankList and cateList are assigned first, so resolveTitle and initSmartTab, which
        // follow, see this response on the activity.
        activity.rankList = list;
        activity.cateList = list.cateList;
        activity.updateBookBar(list.rankList);
        activity.updateTitle(activity.resolveTitle());
        activity.initSmartTab(list.cateList);
    }
}
