/*
 * Builds one LiveShowV62Entity for each entry of content.data, in order and with no cap, stores
 * the list and posts FloorEvent "1". A new list is created on every bind, so earlier items are
 * replaced, and a missing array stores an empty list.
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.LiveFloorV62Entity;
import com.weltetia.app.mall.home.floor.model.entity.LiveShowV62Entity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

import java.util.ArrayList;

/**
 * 直播楼层数据：content.data 的每项为一场直播，绑定后刷新楼层。
 */
public class LiveFloorV62Engine extends FloorBinder<LiveFloorV62Entity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, LiveFloorV62Entity entity) {
        super.bindFloor(floor, element, entity);
        if (floor == null || entity == null) {
            return;
        }
        JDJSONObject content = floor.getContent();
        JDJSONArray data = content == null ? null : content.getJSONArray("data");
        ArrayList<LiveShowV62Entity> items = new ArrayList<>();
        // Entries are read with getJSONObject and are not filtered, unlike the optJSONObject loops
        // elsewhere. Every entry is passed to a LiveShowV62Entity constructor.
        for (int i = 0; data != null && i < data.size(); i++) {
            items.add(new LiveShowV62Entity(data.getJSONObject(i)));
        }
        entity.setItems(items);
        postFloorEvent(new FloorEvent("1"));
    }
}
