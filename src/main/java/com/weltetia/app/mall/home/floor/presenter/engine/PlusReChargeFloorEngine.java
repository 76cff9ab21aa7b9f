/*
 * Reads a plus purchase floor into the entity and then posts FloorEvent "1". It copies the
 * background, icon, exposure URL and jump, plus a list of text segments, each with its own color,
 * size and jump. Absent content is replaced by an empty object, so each field falls back to its
 * opt default. toJump converts both the floor's jump and each segment's jump.
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.PlusReChargeEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;

/**
 * plus购买楼层数据：content 的 imgBg、icon、text（段：text、color、size、jump）、expoUrl 与 jump，绑定后刷新楼层。
 */
public class PlusReChargeFloorEngine extends FloorBinder<PlusReChargeEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, PlusReChargeEntity entity) {
        super.bindFloor(floor, element, entity);
        if (floor == null || entity == null) {
            return;
        }
        JDJSONObject content = floor.getContent();
        if (content == null) {
            content = new JDJSONObject();
        }
        entity.setImgBg(content.optString("imgBg"));
        entity.setIcon(content.optString("icon"));
        entity.setExpoUrl(content.optString("expoUrl"));
        entity.setJump(toJump(content.optJSONObject("jump")));
        ArrayList<PlusReChargeEntity.PlusText> plusTexts = new ArrayList<>();
        JDJSONArray texts = content.optJSONArray("text");
        for (int i = 0; texts != null && i < texts.length(); i++) {
            JDJSONObject text = texts.optJSONObject(i);
            // Segments that are not objects are skipped, so segment indexes can differ from the
            // source array.
            if (text == null) {
                continue;
            }
            PlusReChargeEntity.PlusText plusText = new PlusReChargeEntity.PlusText();
            plusText.text = text.optString("text");
            plusText.textColor = ColorUtil.parseColor(text.optString("color"), 0xFF333333);
            // The size is 24 when the key is missing, and the color parse is given 0xFF333333 as
            // its second argument.
            plusText.textSize = text.optInt("size", 24);
            plusText.jump = toJump(text.optJSONObject("jump"));
            plusTexts.add(plusText);
        }
        entity.setPlusTexts(plusTexts);
        postFloorEvent(new FloorEvent("1"));
    }

    /**
     * Returns null for a null object. Otherwise the object is mapped into a JumpEntity through
     * toJavaObject.
     */
    private static JumpEntity toJump(JDJSONObject jump) {
        return jump == null ? null : jump.toJavaObject(JumpEntity.class);
    }
}
