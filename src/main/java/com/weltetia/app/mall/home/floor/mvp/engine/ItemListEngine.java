/*
 * Fills the item list floor's three card slots from the first three entries of the content's data
 * array, then posts a type "1" floor event to refresh the floor.
 */
package com.weltetia.app.mall.home.floor.mvp.engine;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.ItemListFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.PureSimpleEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

/**
 * 清单楼层：content 的 data 前三项是三张清单卡（标题、三张图、跳转），缺的卡为空；绑定后刷新楼层。
 */
public class ItemListEngine extends FloorBinder<ItemListFloorEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, ItemListFloorEntity entity) {
        super.bindFloor(floor, element, entity);
        if (entity == null || floor == null) {
            return;
        }
        // With no content or no data array, data is null, and the loop below then clears all three
        // slots.
        JDJSONArray data = floor.getContent() == null ? null : floor.getContent().getJSONArray("data");
        // Every slot is written on each bind, so cards from an earlier bind never remain. Example:
        // a data array of two objects fills slots 0 and 1 and sets slot 2 to null. Entries past
        // the third are ignored, and a null entry gives a null card.
        for (int i = 0; i < 3; i++) {
            entity.setPureSimpleEntity(data != null && i < data.size() && data.getJSONObject(i) != null
                    ? new PureSimpleEntity(data.getJSONObject(i)) : null, i);
        }
        postFloorEvent(new FloorEvent("1"));
    }
}
