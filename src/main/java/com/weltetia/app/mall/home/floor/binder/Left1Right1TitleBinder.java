/*
 * Builds a two-item title floor from the content's "subFloors" array. Each usable subfloor's
 * template gives its type, and its first two data objects become shop, list or live-show child
 * entities, all gathered into one list on the entity. Only subfloors matching the first accepted
 * type contribute.
 */
package com.weltetia.app.mall.home.floor.binder;

import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.app.mall.home.floor.model.entity.GoodShopEntity;
import com.weltetia.app.mall.home.floor.model.entity.Left1Right1TitleFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.LiveShowEntity;
import com.weltetia.app.mall.home.floor.model.entity.PureSimpleEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;


public class Left1Right1TitleBinder extends FloorBinder<Left1Right1TitleFloorEntity> {
    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element,
                          Left1Right1TitleFloorEntity entity) {
        super.bindFloor(floor, element, entity);
        if (floor == null) {
            return;
        }

        ArrayList<Object> subs = new ArrayList<>();
        JDJSONObject json = floor.getContent();
        // These early returns skip setting the jump and calling resetList, so the entity keeps its
        // previous children.
        if (null == json) {
            return;
        }

        JDJSONArray subFloors = json.optJSONArray("subFloors");
        if (null == subFloors) {
            return;
        }

        int len = subFloors.length();
        for (int i = 0; i < len; i++) {
            JDJSONObject subFloorJson = subFloors.optJSONObject(i);
            // A subfloor with fewer than two keys is skipped before its template is read.
            if (subFloorJson == null || subFloorJson.size() < 2) {
                continue;
            }

            final FloorType type = FloorType.fromTpl(subFloorJson.optString("tpl"));
            // The first accepted subfloor fixes the type, unless the entity already holds one from
            // an earlier bind. Subfloors of another type are ignored. For example, shop, list,
            // shop yields four GoodShopEntity children, taken from the first and third.
            if (entity.type == null) {
                entity.type = type;
            } else if (!type.equals(entity.type)) {
                continue;
            }

            JDJSONArray dataJson = subFloorJson.optJSONArray("data");
            // Data needs at least two entries, and only indexes 0 and 1 are used.
            if (null == dataJson || dataJson.length() < 2) {
                continue;
            }

            if (type == FloorType.LEFT1_RIGHT1_TITLE_SHOP) {
                for (int j = 0; j < 2; j++) {
                    JDJSONObject shopJson = dataJson.optJSONObject(j);
                    // Shop children skip null objects, whereas the list and show branches below
                    // pass the object to the constructor whether or not it is null.
                    if (shopJson != null) {
                        Object childEntity = new GoodShopEntity(shopJson);
                        subs.add(childEntity);
                    }
                }
            }

            if (type == FloorType.LEFT1_RIGHT1_TITLE_LIST) {
                for (int j = 0; j < 2; j++) {
                    Object childEntity = new PureSimpleEntity(dataJson.optJSONObject(j));
                    subs.add(childEntity);
                }
            }

            if (type == FloorType.LEFT1_RIGHT1_TITLE_SHOW) {
                for (int j = 0; j < 2; j++) {
                    Object childEntity = new LiveShowEntity(dataJson.optJSONObject(j));
                    subs.add(childEntity);
                }
            }
        }
        entity.jump = floor.getJump();
        entity.resetList(subs);
    }
}
