/*
 * Floor handler for sideslip-tab floors. When such a floor is shown without a checked entity, it
 * selects the floor's first group and redraws the list through the engine.
 */
package com.weltetia.common.babel.view.handler.tab;

import com.weltetia.common.babel.engine.BabelEngine;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.IBabelGroupEntity;

/**
 * 横滑tab的多模块楼层：展示时选中的tab不在模块组内就选第一个tab，并重绘楼层
 */
public class SideslipTabHandler implements BabelEngine.FloorHandler {
    @Override
    public void onFloorShown(BabelEngine engine, FloorEntity floor) {
        // Does nothing when the floor has no groups or already has a checked list entity.
        if (floor.groupList == null || floor.groupList.isEmpty() || floor.getCheckedListEntity() != null) {
            return;
        }
        IBabelGroupEntity first = floor.groupList.get(0);
        // Position 0 and the first group's id are stored together. notifyDataSetChanged then
        // redraws every floor, not just this one.
        floor.setCheckedTabPosition(0, first.getGroupId());
        engine.notifyDataSetChanged();
    }
}
