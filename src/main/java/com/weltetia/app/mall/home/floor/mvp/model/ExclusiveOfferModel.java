/*
 * Copies the exclusive offer floor's name, slogan, brand, logo, source value and jump from the
 * first object of the content's data array onto the entity's public fields. It then posts a type
 * "1" floor event to refresh the floor. ExclusiveOfferPresenter reads these fields back for
 * display and for its jump.
 */
package com.weltetia.app.mall.home.floor.mvp.model;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.ExclusiveOfferFloorEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.JumpEntity;

/**
 * 专享优惠楼层：content 的 data 第一项给出名称、品牌 logo、广告语、来源和跳转，绑定后刷新楼层。
 */
public class ExclusiveOfferModel extends FloorBinder<ExclusiveOfferFloorEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, ExclusiveOfferFloorEntity entity) {
        super.bindFloor(floor, element, entity);
        if (entity == null || floor == null) {
            return;
        }
        JDJSONArray data = floor.getContent() == null ? null : floor.getContent().getJSONArray("data");
        // Only the first object is read; any later entries are ignored.
        JDJSONObject item = data == null || data.isEmpty() ? null : data.getJSONObject(0);
        // Missing content, an empty array or a null first entry all become an empty object. Every
        // text field then takes the default passed to optString instead of keeping an older value.
        if (item == null) {
            item = new JDJSONObject();
        }
        entity.showName = item.optString("showName", "");
        entity.slogan = item.optString("slogan", "");
        entity.brandName = item.optString("brandName", "");
        entity.brandLogo = item.optString("brandLogo", "");
        entity.sourceValue = item.optString("sourceValue", "");
        JDJSONObject jump = item.optJSONObject("jump");
        // An absent jump object leaves the jump null, and ExclusiveOfferPresenter.jump checks for
        // that before opening anything.
        entity.jump = jump == null ? null : jump.toJavaObject(JumpEntity.class);
        postFloorEvent(new FloorEvent("1"));
    }
}
