/*
 * Handles a tap on a second-level feed tab. It records the tab's position and id on the floor,
 * scrolls the tab view back, and refreshes the engine's data. Then it either requests feed data or
 * sets the footer state.
 */
package com.weltetia.common.babel.view.view.floor;

import android.text.TextUtils;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.view.adapter.TabListeners;

/**
 * 二级feed tab的选中：楼层改显示该二级tab的数据，页面滚回楼层，再请求它的feed数据（没有二级tab id时底部显示没有数据）
 */
class FeedTabSelectListener implements TabListeners.OnTabClickListener {
    final BabelSecondFeedTabView tabView;

    FeedTabSelectListener(BabelSecondFeedTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onTabClick(ProductTabEntity tab, int position) {
        FloorEntity floor = tabView.floorEntity;
        floor.p_checkedSecondTabPosition = position;
        floor.setCheckedSecondTabId(tab.secondTabId);
        tabView.scrollToTop();
        floor.babelEngine.notifyDataSetChanged();
        if (!TextUtils.isEmpty(tab.secondTabId)) {
            floor.babelEngine.requestFeedData();
        } else {
            // An empty tab id leaves nothing to request, so the footer state is set instead.
            floor.babelEngine.setFooterState(3);
        }
    }
}
