/*
 * Logs each tab click with a label built from the tapped tab's type and the page's source. For
 * example, type 2 with source home gives 2_home.
 */
package com.weltetia.app.mall.faxianV2.view.widget.author;

import android.view.View;

import com.weltetia.app.mall.faxianV2.view.activity.FaxianAuthorPageActivity;
import com.weltetia.app.mall.faxianV2.view.widget.PagerSlidingTabStrip;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class TabClickListener implements PagerSlidingTabStrip.OnTabClickListener {
    private final AuthorPageView pageView;

    private final String source;

    TabClickListener(AuthorPageView pageView, String source) {
        this.pageView = pageView;
        this.source = source;
    }

    @Override
    public final void onClick( View view, int position ) {
        // Assumes the tab positions match the entries of the page's authorTabEntity item list.
        String type = pageView.authorTabEntity.itemList.get( position ).type + "_" + source;
        JDMtaUtils.onClick( pageView.getContext(), "Discover_PublisherTab", FaxianAuthorPageActivity.class.getSimpleName(), type);
    }
}
