/*
 * Builds exactly three LiveShowV712Entity objects from the first three entries of content.data, or
 * stores null when there are fewer than three, then posts FloorEvent "1" in either case.
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.LiveFloorV712Entity;
import com.weltetia.app.mall.home.floor.model.entity.LiveShowV712Entity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

/**
 * 左一右二直播楼层数据：content.data 的前三场（左、右上、右下），不足三场时不刷新内容；绑定后刷新楼层。
 */
public class LiveFloorV712Engine extends FloorBinder<LiveFloorV712Entity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, LiveFloorV712Entity entity) {
        super.bindFloor(floor, element, entity);
        if (floor == null || entity == null) {
            return;
        }
        JDJSONObject content = floor.getContent();
        JDJSONArray data = content == null ? null : content.getJSONArray("data");
        LiveShowV712Entity[] entities = null;
        // This is all or nothing: two entries give null rather than a partial array, and entries
        // past the third are ignored. setEntities runs on every bind, so a short list replaces
        // entities stored by an earlier bind with null.
        if (data != null && data.size() >= 3) {
            entities = new LiveShowV712Entity[3];
            for (int i = 0; i < 3; i++) {
                entities[i] = new LiveShowV712Entity(data.getJSONObject(i));
            }
        }
        entity.setEntities(entities);
        postFloorEvent(new FloorEvent("1"));
    }
}
