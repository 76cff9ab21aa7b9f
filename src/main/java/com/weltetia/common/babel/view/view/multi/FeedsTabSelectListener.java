/*
 * Switches a feeds page to another second-level tab. The tab's secondTabId is stored on the floor,
 * the floor's own engine redraws, and then the engine is asked for feed data.
 */
package com.weltetia.common.babel.view.view.multi;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.view.adapter.TabList;

/**
 * feeds页的二级tab选中：这一页改显示该二级tab的模块，模块还空时请求它的商品
 */
class FeedsTabSelectListener implements TabList.OnTabSelectListener {
    final BabelFeedsSecondTab tabView;

    FeedsTabSelectListener(BabelFeedsSecondTab tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onTabSelected(ProductTabEntity tab, int position) {
        FloorEntity floor = tabView.floorEntity;
        floor.setCheckedSecondTabId(tab.secondTabId);
        // The redraw runs before the request, so the newly checked tab's module is shown even
        // while it is still empty.
        floor.babelEngine.notifyDataSetChanged();
        floor.babelEngine.requestFeedData();
    }
}
