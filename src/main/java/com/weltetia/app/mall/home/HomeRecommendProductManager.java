/*
 * Adapts RecommendProductManager to the home fragment. Recommendation tips are shown at once if
 * the fragment is waiting for them and has a tips view. Otherwise they are cached in
 * pendingRecommendTips for HomeRecommendLoadRunnable to show later. List refreshes redraw the home
 * adapter.
 */
package com.weltetia.app.mall.home;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.recommend.entity.RecommendProduct;
import com.weltetia.common.recommend.forlist.RecommendProductManager;
import com.weltetia.corelib.utils.Log;

class HomeRecommendProductManager extends RecommendProductManager {

    final JDHomeFragment fragment;

    HomeRecommendProductManager(JDHomeFragment fragment, BaseActivity baseactivity, int i, String as[]) {
        super(baseactivity, i, as);
        this.fragment = fragment;
    }

    @Override
    protected void onRecommendTips(RecommendProduct recommendproduct) {
        if (Log.D) {
            Log.d(fragment.TAG, (new StringBuilder()).append("onRecommendTips: ").append(fragment.waitingRecommendTips).toString());
        }
        if (fragment.waitingRecommendTips && fragment.tipsView != null) {
            // Clearing the flag first means a later tips callback is cached instead of being shown
            // again.
            fragment.waitingRecommendTips = false;
            fragment.showRecommendTips(recommendproduct);
        } else {
            fragment.pendingRecommendTips = recommendproduct;
        }
    }

    @Override
    protected void onRefreshListData() {
        if (fragment.homeAdapter != null)
            fragment.homeAdapter.notifyDataSetChanged();
    }
}
