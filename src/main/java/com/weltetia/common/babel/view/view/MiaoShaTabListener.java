/*
 * Tab-selection listener for the horizontal MiaoSha tab. When the callback, floor and tab list are
 * all present and the position is below the list size, it reports the floor number, the tab's
 * group id and the position to the callback, then logs a Babel_RushTab click.
 */
package com.weltetia.common.babel.view.view;

import com.weltetia.app.mall.utils.ui.view.LinearLayoutTabGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class MiaoShaTabListener implements LinearLayoutTabGroup.OnTabSelectedListener {
    final BabelHorizontalMiaoShaTab miaoShaTab;

    MiaoShaTabListener(BabelHorizontalMiaoShaTab _instance) {
        this.miaoShaTab = _instance;
    }

    @Override
    public final void onTabSelected(int position) {
        // If any piece is missing or the position is too large, both the callback and the click
        // log are skipped.
        if(miaoShaTab.callback!= null&&miaoShaTab.floorEntity!=null&&miaoShaTab.floorEntity.tabList!=null
                &&position<miaoShaTab.floorEntity.tabList.size()){
            miaoShaTab.callback.report(miaoShaTab.floorEntity.floorNum, miaoShaTab.floorEntity.tabList.get(position).getGroupId(),position);
            JDMtaUtils.onClick(miaoShaTab.getContext(),"Babel_RushTab", miaoShaTab.floorEntity.p_activityId,miaoShaTab.floorEntity.tabList.get(position).getSrv(),miaoShaTab.floorEntity.p_pageId);
        }
    }

}
