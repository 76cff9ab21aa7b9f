/*
 * Builds the left and right FloorElements from the first two objects in content.data and stores
 * them together. When there are fewer than two, both sides are set to null. FloorEvent "1" is
 * posted in either case.
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.Left1RightUpperTitleEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

/**
 * 左一右上标题楼层数据：content.data 的第一项在左、第二项在右，少于两项时楼层不显示内容；绑定后刷新楼层。
 */
public class Left1RightUpperTitleEngine extends FloorBinder<Left1RightUpperTitleEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, Left1RightUpperTitleEntity entity) {
        super.bindFloor(floor, element, entity);
        if (floor == null || entity == null) {
            return;
        }
        JDJSONObject content = floor.getContent();
        JDJSONArray data = content == null ? null : content.getJSONArray("data");
        // Both sides are set together, so one element alone is never placed: a size of 1 gives
        // (null, null). Entries after the second are ignored.
        if (data != null && data.size() >= 2) {
            entity.setElements(new FloorElement(data.getJSONObject(0)), new FloorElement(data.getJSONObject(1)));
        } else {
            entity.setElements(null, null);
        }
        postFloorEvent(new FloorEvent("1"));
    }
}
