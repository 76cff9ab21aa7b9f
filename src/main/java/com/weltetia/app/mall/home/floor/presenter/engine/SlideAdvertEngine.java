/*
 * Binds a slide-advert floor. It keeps the floor model, takes the floor's img as the background,
 * wraps content "data" in a FloorElementBundle and keeps only its first element, then posts
 * refresh event "1".
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.FloorElementBundle;
import com.weltetia.app.mall.home.floor.model.entity.SlideAdvertEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

import java.util.ArrayList;

/**
 * 滑行广告楼层：楼层的 img 是背景图，content 的 data 的第一条是广告（点击跳转），绑定后刷新楼层。
 */
public class SlideAdvertEngine extends FloorBinder<SlideAdvertEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, SlideAdvertEntity entity) {
        super.bindFloor(floor, element, entity);
        if (entity == null || floor == null) {
            return;
        }
        // The whole model is stored as well, so the entity can read floor-level fields beyond the
        // background and the element.
        entity.setFloorNewModel(floor);
        entity.setBgUrl(floor.getImg());
        // A null content passes null data into the bundle. The list it returns may be null or
        // empty, and both cases are handled on the next line.
        ArrayList<FloorElement> items = new FloorElementBundle(floor.getContent() == null ? null : floor.getContent().getJSONArray("data")).getElements();
        // Only index 0 is kept; any further entries in "data" are ignored.
        entity.setFloorNewElement(items == null || items.isEmpty() ? null : items.get(0));
        postFloorEvent(new FloorEvent("1"));
    }
}
