/*
 * Sends a click report for the author page's tab strip. The value joins the clicked tab's type
 * with the page parameter given at construction; for example, type 2 and parameter "a1" give
 * "2_a1".
 */
package com.weltetia.app.mall.faxian.view.view;

import android.view.View;

import com.weltetia.app.mall.faxian.view.activity.AuthorPageActivity;
import com.weltetia.app.mall.faxianV2.view.widget.PagerSlidingTabStrip;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Reports a tab click of the author page as "<tab type>_<page param>".
 */
final class TabSelectListener implements PagerSlidingTabStrip.OnTabClickListener {
    private final AuthorPageView pageView;
    private final String pageParam;

    TabSelectListener(AuthorPageView pageView, String pageParam) {
        this.pageView = pageView;
        this.pageParam = pageParam;
    }

    @Override
    public final void onClick(View view, int position) {
        // position must be a valid index into authorTabEntity.itemList, so the strip's tabs must
        // match that list in order and length.
        String value = pageView.authorTabEntity.itemList.get(position).type + "_" + pageParam;
        JDMtaUtils.onClick(pageView.getContext(), "Discover_PublisherTab", AuthorPageActivity.class.getSimpleName(), value);
    }
}
