/*
 * Copies a horizontal-slide advert floor's bg and slideImg URLs and the first element of
 * content.data onto the entity, then posts FloorEvent "1". Absent content is replaced by an empty
 * JSON object, so both URLs come from optString's defaults in that case.
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.FloorElementBundle;
import com.weltetia.app.mall.home.floor.model.entity.HorizonSlideAdvertEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

import java.util.ArrayList;

/**
 * 横向滑动广告楼层数据：content 的 bg 是背景图，slideImg 是横滑的长图，data 的第一条是广告（点击跳转），绑定后刷新楼层。
 */
public class HorizonSlideAdvertEngine extends FloorBinder<HorizonSlideAdvertEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, HorizonSlideAdvertEntity entity) {
        super.bindFloor(floor, element, entity);
        if (floor == null || entity == null) {
            return;
        }
        JDJSONObject content = floor.getContent() == null ? new JDJSONObject() : floor.getContent();
        entity.setBgUrl(content.optString("bg"));
        entity.setSlideImgUrl(content.optString("slideImg"));
        ArrayList<FloorElement> items = new FloorElementBundle(content.optJSONArray("data")).getElements();
        // Elements after the first are ignored. An empty list stores null, which the code that
        // reads the floor element must allow for.
        entity.setFloorNewElement(items.isEmpty() ? null : items.get(0));
        postFloorEvent(new FloorEvent("1"));
    }
}
