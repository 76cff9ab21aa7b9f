package com.weltetia.app.mall.home.floor.mvp.binder;

import android.graphics.Color;

import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.app.mall.home.floor.model.entity.IconFloorEntity;
import com.weltetia.common.entity.AppEntry;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

/**
 * Fills the icon floor's entity: the app entries are the floor content's "data" list, the text
 * colour the floor's textColor, the background its img.
 */
public class IconFloorBinder extends FloorBinder<IconFloorEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, IconFloorEntity entity) {
        super.bindFloor(floor, element, entity);
        if (entity == null || floor == null) {
            return;
        }
        entity.setBgUrl(floor.img);
        entity.setTextColor(FloorHelper.parseColorOrDefault(floor.textColor, Color.DKGRAY));
        entity.setAppEntries(floor.getContent() == null ? null : AppEntry.toList(floor.getContent().getJSONArray("data")));
    }
}
