/*
 * Fills the content floor's slots from the element group's data, one element per slot up to the
 * entity's limit, then posts a type "1" floor event to refresh the floor.
 */
package com.weltetia.app.mall.home.floor.mvp.engine;

import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.LadyContentFloorEntity;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

import java.util.ArrayList;

/**
 * 内容楼层：data 的前两项是左右两块内容，缺的一块为空；绑定后刷新楼层。
 */
public class LadyContentEngine extends FloorBinder<LadyContentFloorEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, LadyContentFloorEntity entity) {
        super.bindFloor(floor, element, entity);
        // Only the entity is checked here; a null floor does no harm because only the element
        // group is read.
        if (entity == null) {
            return;
        }
        ArrayList<HomeFloorNewElement> data = element == null ? null : element.getData();
        // Each slot below getLimitElementSize is rewritten on every bind. Example: a limit of 2
        // with data holding one element puts that element in slot 0 and null in slot 1. A null
        // group or null data list sets every slot to null.
        for (int i = 0; i < entity.getLimitElementSize(); i++) {
            entity.setHomeFloorNewElement(data != null && i < data.size() ? data.get(i) : null, i);
        }
        postFloorEvent(new FloorEvent("1"));
    }
}
