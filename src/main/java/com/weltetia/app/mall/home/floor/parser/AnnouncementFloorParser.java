/*
 * Copies an announcement floor's settings from the model's JSON content onto an
 * AnnouncementFloorEntity: rotation interval, left image, jump targets, announcement elements and
 * bottom spacing. It sets these fields directly and does not call the base bindFloor, so the
 * shared title and floor id fields are not touched here.
 */
package com.weltetia.app.mall.home.floor.parser;

import com.weltetia.app.mall.home.floor.model.entity.AnnouncementFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.FloorEntity;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

public class AnnouncementFloorParser extends FloorParser {
    @Override
    public final void bindFloor(HomeFloorNewModel model, HomeFloorNewElements elements, FloorEntity floorEntity) {
        AnnouncementFloorEntity announcementFloorEntity = (AnnouncementFloorEntity) floorEntity;
        if (announcementFloorEntity != null && model != null) {
            JSONObjectProxy content = model.getContent();
            if (content != null) {
                // A missing rotate key reads as 4 and is stored; a zero or negative value keeps
                // the entity's current rotation time.
                if (content.optInt("rotate", 4) > 0) {
                    announcementFloorEntity.setRotateTime(content.optInt("rotate", 4));
                }
                announcementFloorEntity.setLeftImageUrl(content.optString("img", ""));
                announcementFloorEntity.setJump(model.getJump());
                announcementFloorEntity.setMoreJump(model.getMoreJump());
                announcementFloorEntity.setElementList(HomeFloorNewElement.toList(content.getJSONArrayOrNull("announcement"), 2));
                int bottomMargin = model.getBottomMargin();
                // Negative margins are skipped, so the entity keeps its own divider height.
                if (bottomMargin >= 0) {
                    announcementFloorEntity.setBottomDividerHeight(bottomMargin);
                }
            }
        }
    }
}
