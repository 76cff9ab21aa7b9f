/*
 * Sets the rank items with HomeFloorNewElement.toList on content.data, the minimum item count from
 * minNum and rcJump as a JumpEntity, then posts FloorEvent "1". Without content, the items and
 * rcJump are null and the minimum is 0.
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.RankFloorEntity;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.JumpEntity;

/**
 * 排行榜楼层数据：content 的 data（榜单项）、minNum（最少项数）和 rcJump（榜单页），绑定后刷新楼层。
 */
public class RankFloorEngine extends FloorBinder<RankFloorEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, RankFloorEntity entity) {
        super.bindFloor(floor, element, entity);
        if (floor == null || entity == null) {
            return;
        }
        JDJSONObject content = floor.getContent();
        entity.setItems(content == null ? null : HomeFloorNewElement.toList(content.getJSONArray("data")));
        // optInt is called with no default argument, so a missing minNum gives whatever optInt's
        // own default is.
        entity.setMinItemCount(content == null ? 0 : content.optInt("minNum"));
        JDJSONObject rcJump = content == null ? null : content.getJSONObject("rcJump");
        // A missing rcJump object stores null rather than an empty JumpEntity.
        entity.setRcJump(rcJump == null ? null : rcJump.toJavaObject(JumpEntity.class));
        postFloorEvent(new FloorEvent("1"));
    }
}
