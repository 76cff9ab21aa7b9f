/*
 * Records which second-level tab was picked under the current first-level tab and redraws the tab
 * row. When a floor is bound, it also posts a check_tab exposure event on the default EventBus and
 * scrolls the page back to the floor.
 */
package com.weltetia.common.babel.view.view.multi;

import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.view.adapter.TabList;

import de.greenrobot.event.EventBus;

/**
 * 多模块楼层的二级tab选中：记下当前一级tab选中的二级tab，切到它的模块，并把页面拉回到楼层
 */
class MultiSecondTabSelectListener implements TabList.OnTabSelectListener {
    final BabelMultiSecondTabView tabView;

    MultiSecondTabSelectListener(BabelMultiSecondTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onTabSelected(ProductTabEntity tab, int position) {
        // The map is keyed by first-level tab, so each first-level tab keeps its own second-level
        // choice when it is selected again.
        tabView.selectedPositions.put(tabView.selectedTab, position);
        tabView.adapter.notifyDataSetChanged();
        if (tabView.floorEntity != null) {
            EventBus.getDefault().post(new ExpoEvent("check_tab", tabView.floorEntity.p_babelId, tab.getGroupId(), tabView.selectedTab, tabView.floorEntity.moduleId));
            tabView.scrollToTop();
        }
    }
}
