/*
 * Fills a floor entity with a list of item entities built from a home-floor model. With no
 * content, one item is made from the floor's own id, image and jump; otherwise one item is made
 * for each object in the first sub-floor's data array. The item list is set on the target only at
 * the end, so any early return leaves the target's earlier list in place.
 */
package com.weltetia.app.mall.home.floor.binder;

import android.graphics.Color;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.app.mall.home.floor.model.entity.LinearWithCenterIconFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.LinearWithCenterIconFloorItemEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;
import java.util.List;

public class LinearWithCenterIconFloorParser extends FloorBinder<LinearWithCenterIconFloorEntity> {
    @Override
    public void bindFloor(HomeFloorNewModel source, HomeFloorNewElements element, LinearWithCenterIconFloorEntity target) {
        // Both null checks run before the base binding, so a null source or target leaves the
        // target wholly untouched.
        if (target == null || source == null) {
            return;
        }
        super.bindFloor(source, element, target);
        List<LinearWithCenterIconFloorItemEntity> itemList = new ArrayList<>();

        JDJSONObject objectProxy = source.getContent();

        if (objectProxy == null) {
            // 无content时，item就是楼层自己的数据

            LinearWithCenterIconFloorItemEntity item = new LinearWithCenterIconFloorItemEntity();

            item.setFloorId(source.floorId);
            item.setImg(source.img);
            item.setJumpEntity(source.getJump());

            itemList.add(item);
        } else {
            JDJSONArray subFloorArray = objectProxy.getJSONArray("subFloors");
            // Missing or empty sub-floors, a null first entry or a missing data array each return
            // before the item list is set.
            if (subFloorArray == null || subFloorArray.length() < 1) {
                return;
            }
            // Only the first sub-floor is read; later entries are ignored.
            JDJSONObject subFloorObj = subFloorArray.optJSONObject(0);
            if (subFloorObj == null) {
                return;
            }
            JDJSONArray dataArray = subFloorObj.getJSONArray("data");
            if (dataArray == null) {
                return;
            }
            JDJSONObject itemObj;
            for (int i = 0; i < dataArray.length(); i++) {
                itemObj = dataArray.optJSONObject(i);
                // Null entries are skipped, so a data array of three with one null yields two
                // items.
                if (itemObj != null) {
                    LinearWithCenterIconFloorItemEntity item = new LinearWithCenterIconFloorItemEntity();

                    item.setFloorId(itemObj.optString("id"));
                    item.setImg(itemObj.optString("img"));
                    item.setShowName(itemObj.optString("showName"));
                    // Empty or unparseable colour strings fall back to defaults: black for the
                    // title text and a fixed ARGB value for the background.
                    item.setTitleTxtColor(FloorHelper.parseColorOrDefault(itemObj.optString("moduleTitleColor"), Color.BLACK));
                    item.setBgColor(FloorHelper.parseColorOrDefault(itemObj.optString("labelColor"), 0xF7FFFFFF));

                    JDJSONObject jumpObj = itemObj.optJSONObject("jump");
                    // With no jump object, the item keeps whatever jump its constructor leaves.
                    if (jumpObj != null) {
                        item.setJumpEntity(jumpObj.toJavaObject(JumpEntity.class));
                    }

                    itemList.add(item);
                }
            }
        }

        target.setItemEntityList(itemList);
    }
}
