/*
 * Turns a floor model into the item list of a LinearWithCenterIconFloorEntity. Without JSON
 * content, the floor becomes a single item built from the model's own id, image and jump. With
 * content, items come from the data array of the first subFloors entry, each carrying an id,
 * image, name, title and background colors and an optional jump. Only the item list is set; the
 * base bindFloor is not called.
 */
package com.weltetia.app.mall.home.floor.parser;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.home.floor.animation.FloorHelper;
import com.weltetia.app.mall.home.floor.model.entity.FloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.LinearWithCenterIconFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.LinearWithCenterIconFloorItemEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

public class LinearWithCenterIconFloorParser extends FloorParser {
    @Override
    public final void bindFloor(HomeFloorNewModel model, HomeFloorNewElements elements, FloorEntity floorEntity) {
        LinearWithCenterIconFloorEntity centerIconFloorEntity = (LinearWithCenterIconFloorEntity) floorEntity;
        if (centerIconFloorEntity != null && model != null) {
            List<LinearWithCenterIconFloorItemEntity> itemEntities = new ArrayList<>();
            JSONObjectProxy content = model.getContent();
            if (content == null) {
                // 一个楼层只有一个内容
                LinearWithCenterIconFloorItemEntity itemEntity = new LinearWithCenterIconFloorItemEntity();
                itemEntity.setFloorId(model.getFloorId());
                itemEntity.setImg(model.getImg());
                itemEntity.setJumpEntity(model.getJump());
                itemEntities.add(itemEntity);
            } else {
                JSONArrayPoxy subFloors = content.getJSONArrayOrNull("subFloors");
                // A missing or empty level anywhere along subFloors[0].data returns early, so the
                // entity keeps its previous item list rather than getting an empty one.
                if (subFloors == null || subFloors.length() <= 0) {
                    return;
                }
                JSONObjectProxy subFloorJson0 = subFloors.getJSONObjectOrNull(0);
                if (subFloorJson0 == null) {
                    return;
                }
                JSONArrayPoxy data = subFloorJson0.getJSONArrayOrNull("data");
                if (data == null) {
                    return;
                }
                // Null entries in data are skipped, so the item count can fall below
                // data.length(); e.g. three entries with one null yield two items.
                for (int i = 0; i < data.length(); i++) {
                    JSONObjectProxy floorJo = data.getJSONObjectOrNull(i);
                    if (floorJo != null) {
                        LinearWithCenterIconFloorItemEntity itemEntity = new LinearWithCenterIconFloorItemEntity();
                        itemEntity.setFloorId(floorJo.optString("id"));
                        itemEntity.setImg(floorJo.optString("img"));
                        itemEntity.setShowName(floorJo.optString("showName"));
                        // The second arguments are the fallback color ints passed for the title
                        // and background colors.
                        itemEntity.setTitleTxtColor(FloorHelper.parseColorOrDefault(floorJo.optString("moduleTitleColor"), -16777216));
                        itemEntity.setBgColor(FloorHelper.parseColorOrDefault(floorJo.optString("labelColor"), -134217729));
                        // 解析跳转参数
                        JSONObjectProxy jumpJo = floorJo.getJSONObjectOrNull("jump");
                        if (jumpJo != null) {
                            // The jump JSON is turned back into text and parsed into a JumpEntity;
                            // items without a jump key never get setJumpEntity called.
                            JumpEntity jumpEntity = JDJSON.parseObject(jumpJo.toString(), JumpEntity.class);
                            itemEntity.setJumpEntity(jumpEntity);
                        }
                        itemEntities.add(itemEntity);
                    }
                }

            }

            // Both branches reach this line, and the new list replaces the entity's previous one.
            centerIconFloorEntity.setItemEntityList(itemEntities);
        }
    }

}
