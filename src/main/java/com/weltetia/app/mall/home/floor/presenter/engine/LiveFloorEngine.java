/*
 * Clears the entity's live-show slots, then fills up to getLimitElementSize() of them from
 * content.data as LiveShowEntity objects. When fewer than two slots are filled, it posts
 * FloorEvent("2", FALSE) in place of FloorEvent "1".
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.LiveFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.LiveShowEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

/**
 * 直播轮播楼层数据：content.data 的前三场；不足两场时隐藏楼层，否则绑定后刷新楼层。
 */
public class LiveFloorEngine extends FloorBinder<LiveFloorEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, LiveFloorEntity entity) {
        super.bindFloor(floor, element, entity);
        if (floor == null || entity == null) {
            return;
        }
        // Clearing first means a shorter new list does not leave shows from an earlier bind in the
        // higher slots.
        entity.clearLiveShowItemEntityArray();
        JDJSONObject content = floor.getContent();
        JDJSONArray data = content == null ? null : content.getJSONArray("data");
        // The count is capped by both the array size and the limit. For example, 5 shows with a
        // limit of 3 gives 3. A missing array gives 0, which leads to the "2" event below.
        int count = data == null ? 0 : Math.min(data.size(), entity.getLimitElementSize());
        for (int i = 0; i < count; i++) {
            entity.setLiveShowItemEntity(new LiveShowEntity(data.getJSONObject(i)), i);
        }
        // 轮播背景至少两张，前景两端各有两个副本
        postFloorEvent(count < 2 ? new FloorEvent("2", Boolean.FALSE) : new FloorEvent("1"));
    }
}
