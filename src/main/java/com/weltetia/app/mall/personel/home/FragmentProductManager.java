/*
 * Recommendation product manager tied to the personal fragment. Activity, type and params go to
 * RecommendProductManager, and each list-data refresh calls notifyDataSetChanged on the fragment's
 * adapter.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.recommend.forlist.RecommendProductManager;

final class FragmentProductManager extends RecommendProductManager {
    final JDPersonalFragment fragment;

    FragmentProductManager(JDPersonalFragment fragment,
                           BaseActivity activity, int type,
                           String[] params) {
        super(activity, type, params);
        this.fragment = fragment;
    }

    /**
     * Assumes the fragment's adapter exists by the time the base class refreshes; a null adapter
     * throws here.
     */
    protected final void onRefreshListData() {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
