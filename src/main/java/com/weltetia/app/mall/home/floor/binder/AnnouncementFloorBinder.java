/*
 * Copies an announcement floor's content JSON into its entity: rotation interval, left image, jump
 * targets, the announcement element list and the bottom divider height. The base binder is not
 * called, so only the fields set here are filled.
 */
package com.weltetia.app.mall.home.floor.binder;

import com.weltetia.app.mall.home.floor.model.entity.AnnouncementFloorEntity;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

public class AnnouncementFloorBinder extends FloorBinder<AnnouncementFloorEntity> {
    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element,
                          AnnouncementFloorEntity entity) {
        if (entity == null || floor == null) {
            return;
        }

        JDJSONObject json = floor.getContent();
        if (null == json) {
            return;
        }

        // A zero or negative rotate value keeps the entity's current time, while a missing key
        // reads as 4 and is stored.
        if (json.optInt("rotate", 4) > 0) {
            entity.setRotateTime(json.optInt("rotate", 4));
        }
        entity.setLeftImageUrl(json.optString("img", ""));
        entity.setJump(floor.getJump());
        entity.setMoreJump(floor.getMoreJump());

        JDJSONArray arr = json.optJSONArray("announcement");
        entity.setElementList(HomeFloorNewElement.toList(arr));

        // A negative bottom margin leaves the divider height as it was.
        if (floor.bottomMargin >= 0) {
            entity.setBottomDividerHeight(DPIUtil.getWidthByDesignValue720(floor.bottomMargin));
        }

    }
}
