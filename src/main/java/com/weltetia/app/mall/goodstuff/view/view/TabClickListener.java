/*
 * Tab click handler: switches the pager to the tab's page without smooth scrolling, then reports a
 * click event with the tab item's key and the hosting context's class name.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.view.View;

import com.weltetia.app.mall.goodstuff.model.entity.TypedItem;
import com.weltetia.app.mall.goodstuff.model.utils.GoodStuffKeys;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class TabClickListener implements View.OnClickListener {
    final GoodStuffPagerSlidingTabStrip owner;
    final int position;

    TabClickListener(GoodStuffPagerSlidingTabStrip goodStuffPagerSlidingTabStrip, int tmpPosition) {
        this.owner = goodStuffPagerSlidingTabStrip;
        this.position = tmpPosition;
    }

    @Override
    public void onClick(View view) {
        // The resulting page change reaches the strip through the pager's listener, which restyles
        // the tabs.
        owner.pager.setCurrentItem(position, false);
        // Requires the adapter to implement TabAdapterProvider, as the cast shows.
        final TypedItem tabItem = ((GoodStuffPagerSlidingTabStrip.TabAdapterProvider) owner.pager.getAdapter()).getTabItem(position);
        JDMtaUtils.onClickWithPageId(owner.getContext(), "GoodStuff_tab",
                owner.getContext().getClass().getName(), "", GoodStuffKeys.buildItemKey(tabItem), "GoodStuff");
    }
}
