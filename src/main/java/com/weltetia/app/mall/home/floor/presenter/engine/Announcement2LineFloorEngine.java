/*
 * Binds the two-line announcement floor. The base announcement binder runs first; then the same
 * content's announcement array is read again, and each entry is stored as a FloorElement on the
 * two-line entity. Any other entity type gets only the base binding.
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.floor.binder.AnnouncementFloorBinder;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.Announcement2LineFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.AnnouncementFloorEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

import java.util.ArrayList;

/**
 * 两行快报：公告列表同快报楼层（content 的 announcement），每条另存为楼层元素供两行显示。
 */
public class Announcement2LineFloorEngine extends AnnouncementFloorBinder {
    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, AnnouncementFloorEntity entity) {
        super.bindFloor(floor, element, entity);
        JDJSONObject json = floor == null ? null : floor.getContent();
        // Returns when the floor has no content or the entity is not the two-line type, since only
        // that type's list of floor elements is set here.
        if (json == null || !(entity instanceof Announcement2LineFloorEntity)) {
            return;
        }
        JDJSONArray arr = json.optJSONArray("announcement");
        ArrayList<FloorElement> elements = new ArrayList<FloorElement>();
        // The null check in the loop condition lets a missing array yield an empty list. That list
        // is still set, so elements from an earlier bind are cleared. Example: three announcements
        // give three elements in the same order.
        for (int i = 0; arr != null && i < arr.size(); i++) {
            elements.add(new FloorElement(arr.getJSONObject(i)));
        }
        ((Announcement2LineFloorEntity) entity).setFloorElements(elements);
    }
}
