/*
 * Binds a floor holding sub-floors by turning the content's subFloors array into the target's
 * element list; content is read without a null check.
 */
package com.weltetia.app.mall.home.floor.binder;

import com.weltetia.app.mall.home.floor.model.entity.WithSubFloorFloorEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

public class WithSubFloorParser extends FloorBinder<WithSubFloorFloorEntity> {
    @Override
    public void bindFloor(HomeFloorNewModel source, HomeFloorNewElements element, WithSubFloorFloorEntity target) {
        super.bindFloor(source, element, target);
        target.setElements(HomeFloorNewElements.toList(source.getContent().getJSONArray("subFloors")));
    }
}
