/*
 * Sets a tag floor's items to the full element list built from content.data and posts FloorEvent
 * "1". This engine applies no cap on how many elements are passed on.
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.FloorElementBundle;
import com.weltetia.app.mall.home.floor.model.entity.LadyTagFloorEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

/**
 * 标签楼层：content 的 data 前三项是三个标签；绑定后刷新楼层。
 */
public class LadyTagFloorEngine extends FloorBinder<LadyTagFloorEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, LadyTagFloorEntity entity) {
        super.bindFloor(floor, element, entity);
        if (entity == null || floor == null) {
            return;
        }
        entity.setFloorItemElements(new FloorElementBundle(floor.getContent() == null ? null : floor.getContent().getJSONArray("data")).getElements());
        postFloorEvent(new FloorEvent("1"));
    }
}
