/*
 * Applies only the shared FloorParser binding (floor id, title, right corner, title image size,
 * title color, bottom margin) for floors that need no type-specific fields.
 */
package com.weltetia.app.mall.home.floor.parser;

import com.weltetia.app.mall.home.floor.model.entity.FloorEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

public class DefaultFloorParser extends FloorParser {
    @Override
    public final void bindFloor(HomeFloorNewModel model, HomeFloorNewElements elements, FloorEntity entity) {
        super.bindFloor(model, elements, entity);
    }
}
