/*
 * Fills the exclusive recommend entity from a bound floor. The element group's data becomes the
 * horizontal list, and the floor's logo image and source value are copied onto the entity. A type
 * "1" floor event is posted at the end, and ExclusiveRecommendPresenter answers that type by
 * refreshing its list.
 */
package com.weltetia.app.mall.home.floor.mvp.engine;

import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.ExclusiveRecommendEntity;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

import java.util.ArrayList;

/**
 * 专属推荐：楼层元素组的 data 是横滑的推荐项，楼层的 logoImage、sourceValue 用于头部和埋点；绑定后刷新楼层。
 */
public class ExclusiveRecommendEngine extends FloorBinder<ExclusiveRecommendEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, ExclusiveRecommendEntity entity) {
        // super.bindFloor runs before the null checks, so it is reached even when entity or floor
        // is null.
        super.bindFloor(floor, element, entity);
        if (entity == null || floor == null) {
            return;
        }
        // A missing element group or data list gives an empty list, so this step never stores null
        // elements.
        entity.setElements(element == null || element.getData() == null ? new ArrayList<HomeFloorNewElement>() : element.getData());
        entity.logoImage = floor.getLogoImage();
        entity.sourceValue = floor.getSourceValue();
        // The event is posted only after every field is set, and never when the null check
        // returned early.
        postFloorEvent(new FloorEvent("1"));
    }
}
