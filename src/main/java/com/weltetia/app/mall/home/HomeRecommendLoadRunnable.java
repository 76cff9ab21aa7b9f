/*
 * Acts on the fragment's tips type. Type 6 requests tips when a parameter is set, and type 7 shows
 * recommendation tips if the user hasn't scrolled down. Without cached recommendation tips, it
 * flags the fragment as waiting and starts a load, and the load's callback in
 * HomeRecommendProductManager then shows them.
 */
package com.weltetia.app.mall.home;

import android.text.TextUtils;

class HomeRecommendLoadRunnable implements Runnable {
    final JDHomeFragment fragment;

    HomeRecommendLoadRunnable(JDHomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        if(fragment.tipsType == 6)
        {
            if(!TextUtils.isEmpty(fragment.tipsParam))
                fragment.requestTips();
        } else
        if(fragment.tipsType == 7 && !fragment.hasScrolledDown && fragment.recommendProductManager != null)
            if(fragment.pendingRecommendTips == null)
            {
                fragment.waitingRecommendTips = true;
                fragment.recommendProductManager.loadRecommendData();
            } else
            {
                fragment.showRecommendTips(fragment.pendingRecommendTips);
            }
    }
}
