/*
 * Scrolls the current tab's list and the outer scroll view back to the top, hides the snap-to-top
 * button, and records the click for analytics.
 */
package com.weltetia.app.mall.select;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 用于返回顶部
 */
final class GoToTopClickListener implements View.OnClickListener {

    final RecommendActivity activity;

    GoToTopClickListener(RecommendActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        int snapId = activity.categoryRadioGroup
                .findViewWithTag(String.valueOf(activity.selectedTab)).getId();
        // The selected tab's button id is mapped to a page index; -1 means no page matches, so
        // nothing scrolls and no event is sent.
        int checkedId = activity.indexOfTabId(snapId);
        if (checkedId == -1) {
            return;
        }
        ListView pageview = (ListView) activity.innerListViews
                .get(checkedId);
        // A missing or still empty list has nothing to scroll, so the click is ignored and the
        // button stays as it was.
        if (pageview == null || pageview.getChildCount() <= 0) {
            return;
        }
        // The list is moved to its first row first, and then the outer ScrollView is also scrolled
        // to 0,0, so both levels show their top.
        pageview.requestFocusFromTouch();
        pageview.setSelection(0);
        pageview.setSelectionAfterHeaderView();
        ((ScrollView) activity.refreshScrollView.getRefreshableView()).scrollTo(0,
                0);

        activity.snapToTopView.setVisibility(View.INVISIBLE);

        // 点击统计
        String eventId = "SelectRecommend_GotoTop";
        JDMtaUtils.sendCommonData(activity, eventId, "", "", RecommendActivity.class.getName(), "", "", "", "XunMi_SelectRecommend", "");
    }
}
