/*
 * Stores on the entity the FloorElementBundle built from content.data as a whole, not its element
 * list, and then posts FloorEvent "1".
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.FloorElementBundle;
import com.weltetia.app.mall.home.floor.model.entity.LadyActivityFloorEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

/**
 * 活动楼层：content 的 data 是横滑的活动卡，先暂存，楼层刷新时才换上；绑定后刷新楼层。
 */
public class LadyActivityFloorEngine extends FloorBinder<LadyActivityFloorEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, LadyActivityFloorEntity entity) {
        super.bindFloor(floor, element, entity);
        if (entity == null || floor == null) {
            return;
        }
        // This differs from LadyTagFloorEngine and LadyShopFloorEngine, which call getElements()
        // themselves. Here the bundle is handed over unopened, and reading its elements is left to
        // the entity.
        entity.setFloorItemElements(new FloorElementBundle(floor.getContent() == null ? null : floor.getContent().getJSONArray("data")));
        postFloorEvent(new FloorEvent("1"));
    }
}
