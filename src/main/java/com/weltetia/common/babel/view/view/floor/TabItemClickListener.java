/*
 * Handles a tap on a second-level tab: it reads the position already stored on the floor, records
 * that tab's id and redraws through the floor's engine.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;

/**
 * 二级标签点击后（选中位置已记在楼层上）：楼层换成该二级tab的商品，还没有时加载它的下一页
 */
class TabItemClickListener implements View.OnClickListener {
    final BabelSecondTab secondTab;

    TabItemClickListener(BabelSecondTab secondTab) {
        this.secondTab = secondTab;
    }

    @Override
    public void onClick(View v) {
        FloorEntity floor = secondTab.floorEntity;
        ProductTabEntity tab = floor.getCheckedSecondTab(floor.p_checkedSecondTabPosition);
        // A position that maps to no tab sets the checked id to null.
        floor.setCheckedSecondTabId(tab != null ? tab.secondTabId : null);
        floor.babelEngine.notifyDataSetChanged();
        // The footer is set to state 3 only when loadHandledNextPage returns false.
        if (!floor.babelEngine.loadHandledNextPage()) {
            floor.babelEngine.setFooterState(3);
        }
    }
}
