/*
 * Sets a marquee floor's items from content.data and builds the arrow element from the content
 * object itself. It then posts FloorEvent("2", FALSE) when the item list is empty and FloorEvent
 * "1" otherwise.
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.FloorElementBundle;
import com.weltetia.app.mall.home.floor.model.entity.MarqueeFloorEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

/**
 * 跑马灯楼层数据：content.data 是条目，content 本身是右侧箭头（img、jump）；没有条目时隐藏楼层，否则绑定后刷新楼层。
 */
public class MarqueeFloorEngine extends FloorBinder<MarqueeFloorEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, MarqueeFloorEntity entity) {
        super.bindFloor(floor, element, entity);
        if (floor == null || entity == null) {
            return;
        }
        entity.setItems(new FloorElementBundle(floor.getContent() == null ? null : floor.getContent().getJSONArray("data")).getElements());
        // The arrow's fields come from the content object as a whole, not from a nested key.
        entity.setArrow(new FloorElement(floor.getContent()));
        // The emptiness check reads back entity.getItems(), so it reflects whatever setItems
        // stored.
        postFloorEvent(entity.getItems().isEmpty() ? new FloorEvent("2", Boolean.FALSE) : new FloorEvent("1"));
    }
}
