/*
 * Recommendation product manager tied to the personal home fragment: it passes the activity,
 * request type and cookie URLs to RecommendProductManager and has the fragment notify its adapter
 * whenever the base class refreshes the list data.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.recommend.forlist.RecommendProductManager;

/**
 * 个人中心推荐商品管理
 */
class RecommendListManager extends RecommendProductManager {

    final JDPersonalFragment fragment;

    RecommendListManager(JDPersonalFragment fragment, BaseActivity activity, int requestType, String[] cookieUrls) {
        super(activity, requestType, cookieUrls);
        this.fragment = fragment;
    }

    @Override
    protected void onRefreshListData() {
        fragment.notifyAdapterChanged();
    }
}
