/*
 * Replaces an exchange-advert floor's item list with the elements built from content.data, sets
 * the click count to 0 and posts FloorEvent "1".
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.FloorElementBundle;
import com.weltetia.app.mall.home.floor.model.entity.ExchangeAdvertEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

/**
 * 换一换广告楼层：楼层 content 的 data 数组是轮换的广告，新数据从第一条开始，绑定后刷新楼层。
 */
public class ExchangeAdvertEngine extends FloorBinder<ExchangeAdvertEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, ExchangeAdvertEntity entity) {
        super.bindFloor(floor, element, entity);
        if (entity == null || floor == null) {
            return;
        }
        entity.setItemList(new FloorElementBundle(floor.getContent() == null ? null : floor.getContent().getJSONArray("data")).getElements());
        // The count is zeroed on every bind, even when the new data matches the old. That keeps
        // the count tied to the list that was just stored.
        entity.setClickCount(0);
        postFloorEvent(new FloorEvent("1"));
    }
}
