/*
 * On a tips tap, scrolls the list so that position 1 sits 95 pixels below the top bar. It then
 * marks the recommendation tips event, hides the tips and records a click with the "1_" prefix.
 */
package com.weltetia.app.mall.home;

import android.view.View;

import com.weltetia.common.recommend.entity.RecommendTipsEvent;

class HomeTipsScrollClickListener implements android.view.View.OnClickListener {

    final JDHomeFragment fragment;

    HomeTipsScrollClickListener(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.listView != null) {
            // For example, a 120-pixel top bar places that item's top at 215.
            fragment.listView.setSelectionFromTop(1, 95 + fragment.getTopBarHeight());
        }
        if (fragment.recommendProductManager != null) {
            fragment.recommendProductManager.setTipsEvent(new RecommendTipsEvent(false, 1));
        }
        fragment.hideTips();
        fragment.sendTipsClickMta("Home_Tips", "1_");
    }
}
