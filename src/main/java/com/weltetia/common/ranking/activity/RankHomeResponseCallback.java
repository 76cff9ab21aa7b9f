/*
 * Parses the home configuration response and, when code is "0", stores it as rankHome through
 * activity.post, but only if rankHome is still null. Non-"0" codes, parse failures and errors are
 * ignored.
 */
package com.weltetia.common.ranking.activity;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.bean.RankHome;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 首页配置（分享、帮助、地区AB）：按地区的楼层还没回来时先保存，供标题栏按钮使用
 */
class RankHomeResponseCallback implements RankApi.RankCallback {
    final RankHomeActivity activity;

    RankHomeResponseCallback(RankHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectProxy json) {
        final RankHome home = JDJSON.parseObject(json.toString(), RankHome.class);
        if (home == null || !"0".equals(home.code)) {
            return;
        }
        activity.post(new Runnable() {
            @Override
            public void run() {
                // RankResponseCallback.bind also assigns rankHome. This check stops the
                // configuration from replacing a region result that arrived first; the region
                // result still replaces this one when it comes later.
                if (activity.rankHome == null) {
                    activity.rankHome = home;
                }
            }
        });
    }

    @Override
    public void onError() {
        // 配置请求失败时页面仍以按地区的楼层为准
    }
}
