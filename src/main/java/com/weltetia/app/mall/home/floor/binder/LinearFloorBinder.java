/*
 * Binds a linear floor: the base binder sets the header fields, then the whole element group is
 * handed to the entity. A null element group leaves the entity's items unchanged.
 */
package com.weltetia.app.mall.home.floor.binder;

import com.weltetia.app.mall.home.floor.model.entity.LinearFloorEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

public class LinearFloorBinder extends FloorBinder<LinearFloorEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element,
                          LinearFloorEntity entity) {
        super.bindFloor(floor, element, entity);

        if (element != null) {
            entity.setFloorItemElements(element);
        }
    }
}
