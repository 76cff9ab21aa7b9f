/*
 * Binds an extended countdown floor. After the base header fields are set, the content's "data"
 * array becomes the entity's model list, stamped with the current time.
 */
package com.weltetia.app.mall.home.floor.binder;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.floor.model.entity.CountdownExtEntity;
import com.weltetia.common.entity.HomeCountdownExtModel;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

public class CountdownExtBinder extends FloorBinder<CountdownExtEntity> {
    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, CountdownExtEntity entity) {
        super.bindFloor(floor, element, entity);

        if (entity == null || floor == null) {
            return;
        }
        JDJSONObject json = floor.getContent();
        if (null == json) {
            return;
        }

        JDJSONArray arr = json.getJSONArray("data");
        // When data is absent, the list and the timestamp both keep their previous values, so the
        // two stay paired.
        if (arr != null) {
            entity.timeMillis = System.currentTimeMillis();
            entity.list = HomeCountdownExtModel.toList(arr);
        }
    }
}
