/*
 * Reports a click on a sliding multi-tab strip item, using the clicked tab's srv together with the
 * floor's activity id and page id.
 */
package com.weltetia.common.babel.view.view.multi;

import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.widget.PagerSlidingTabStrip;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 横滑多tab的点击：上报点到的tab（它的srv）
 */
class TabClickListener implements PagerSlidingTabStrip.OnTabClickListener {
    final BabelMultiSlidingTab tab;

    TabClickListener(BabelMultiSlidingTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View view, int position) {
        FloorEntity entity = tab.entity;
        // No report is sent when there is no bound entity, no tab list, or a position past the
        // list's end. This listener takes no other action on a click.
        if (entity != null && entity.tabList != null && position < entity.tabList.size()) {
            JDMtaUtils.onClick(view.getContext(), "Babel_sideslipTab", entity.p_activityId,
                    entity.tabList.get(position).getSrv(), entity.p_pageId);
        }
    }
}
