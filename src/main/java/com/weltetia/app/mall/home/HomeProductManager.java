/*
 * Recommendation list manager bound to the home fragment: changed data redraws the fragment's list
 * adapter, and head text is forwarded to the footer view.
 */
package com.weltetia.app.mall.home;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.recommend.forlist.RecommendProductManager;

final class HomeProductManager extends RecommendProductManager {
    final JDHomeFragment fragment;
    HomeProductManager(JDHomeFragment fragment, BaseActivity thisActivity, int getRecommendServiceId, String[] recommendModule) {
        super(thisActivity, 9, null);
        this.fragment = fragment;
    }

    protected final void onRefreshListData(){
        fragment.listAdapter.notifyDataSetChanged();
    }

    protected final void setHeadText(String headText){
        // Head text that arrives before the footer view exists is dropped.
        if (fragment.footerView != null) {
            fragment.footerView.setHeadText(headText);
        }
    }
}
