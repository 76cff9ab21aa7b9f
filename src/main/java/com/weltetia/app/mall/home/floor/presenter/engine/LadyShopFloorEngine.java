/*
 * Fills the fixed slots of a shop floor from content.data, one slot per index up to the entity's
 * getLimitElementSize(), then posts FloorEvent "1".
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.FloorElementBundle;
import com.weltetia.app.mall.home.floor.model.entity.LadyShopFloorEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

import java.util.ArrayList;

/**
 * 店铺楼层：content 的 data 前两项是左右两张店铺卡，缺的一张为空；绑定后刷新楼层。
 */
public class LadyShopFloorEngine extends FloorBinder<LadyShopFloorEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, LadyShopFloorEntity entity) {
        super.bindFloor(floor, element, entity);
        if (entity == null || floor == null) {
            return;
        }
        ArrayList<FloorElement> items = new FloorElementBundle(floor.getContent() == null ? null : floor.getContent().getJSONArray("data")).getElements();
        // Every slot is written on each bind, so cards from an earlier bind do not stay behind.
        // For example, with a limit of 2 and one element, slot 0 gets the element and slot 1 gets
        // null. Elements past the limit are dropped.
        for (int i = 0; i < entity.getLimitElementSize(); i++) {
            entity.setHomeFloorNewElement(i < items.size() ? items.get(i) : null, i);
        }
        postFloorEvent(new FloorEvent("1"));
    }
}
