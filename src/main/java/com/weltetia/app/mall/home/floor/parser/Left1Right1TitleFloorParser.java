/*
 * Builds the item list of a Left1Right1TitleFloorEntity from the subFloors array in the model
 * content, after the shared base binding. The first usable sub-floor fixes the entity's FloorType,
 * and later sub-floors of another type are skipped. Each accepted sub-floor adds its first two
 * data entries as GoodShopEntity or PureSimpleEntity, depending on the type. Shop entries also
 * gather their shopCategories into a JSON array string.
 */
package com.weltetia.app.mall.home.floor.parser;

import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.app.mall.home.floor.model.entity.FloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.GoodShopEntity;
import com.weltetia.app.mall.home.floor.model.entity.Left1Right1TitleFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.PureSimpleEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Left1Right1TitleFloorParser extends FloorParser {
    @Override
    public final void bindFloor(HomeFloorNewModel model, HomeFloorNewElements elements, FloorEntity entity) {
        Left1Right1TitleFloorEntity floorEntity = (Left1Right1TitleFloorEntity) entity;
        super.bindFloor(model, elements, floorEntity);
        // The list is reset on every bind and before the null checks, so entity must be non-null;
        // it ends empty when content or subFloors is missing.
        floorEntity.list = new ArrayList<>();
        if (model != null && model.getContent() != null) {
            JSONArray subFloors = model.getContent().optJSONArray("subFloors");
            if (subFloors != null) {
                JSONObject json;
                JSONArray array;
                JSONArrayPoxy shopCategories = new JSONArrayPoxy();
                int size = subFloors.length();
                for (int i = 0; i < size; ++i) {
                    json = subFloors.optJSONObject(i);
                    // Sub-floors with fewer than two keys are ignored before their type is read.
                    if (json != null && json.length() >= 2) {
                        String tpl = json.optString("tpl");
                        FloorType floorType = FloorType.fromTpl(tpl);
                        // type is only set while still null, so a type already present before this
                        // call also filters the sub-floors.
                        if (floorEntity.type == null) {
                            floorEntity.type = floorType;
                        } else if (!floorType.equals(floorEntity.type)) {
                            continue;
                        }
                        array = json.optJSONArray("data");
                        // Data arrays with fewer than two entries are skipped, and only indices 0
                        // and 1 are used even when there are more; other floor types add nothing.
                        if (array != null && array.length() >= 2) {
                            if (floorType == FloorType.LEFT1_RIGHT1_TITLE_SHOP) {
                                for (int j = 0; j < 2; ++j) {
                                    json = array.optJSONObject(j);
                                    if (json != null) {
                                        floorEntity.list.add(new GoodShopEntity(json));
                                        shopCategories.put(json.optJSONObject("shopCategories"));
                                    }
                                }
                            }
                            if (floorType == FloorType.LEFT1_RIGHT1_TITLE_LIST) {
                                for (int j = 0; j < 2; ++j) {
                                    // Entries here are not null-checked, so both slots always add
                                    // an item.
                                    floorEntity.list.add(new PureSimpleEntity(array.optJSONObject(j)));
                                }
                            }
                        }
                    }
                }
                // This is set whenever subFloors exists, even if no shop entries were added.
                floorEntity.shopCategories = shopCategories.toString();
            }
        }
    }

}
