/*
 * Fills the answer floor entity from the content's data array and the floor's img, then posts two
 * floor events. A type "2" event carries whether any card exists, and a type "1" event follows
 * only when one does.
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.AnswerFloorEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

/**
 * 问答楼层数据：content.data 是问答卡片（question、answer、authorName、authorPic、authorArea、jump、expo），
 * 楼层的 img 是左侧标志。没有卡片时楼层隐藏，否则显示并刷新。
 */
public class AnswerFloorEngine extends FloorBinder<AnswerFloorEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, AnswerFloorEntity entity) {
        // super runs before the null checks, so it is reached even with a null floor or entity;
        // the early return then posts no event.
        super.bindFloor(floor, element, entity);
        if (floor == null || entity == null) {
            return;
        }
        // With no content, a null array is passed to setList.
        entity.setList(floor.getContent() == null ? null : floor.getContent().optJSONArray("data"));
        entity.setLogoImageUrl(floor.img);
        boolean valid = !entity.isListEmpty();
        // The type "2" event goes out on every bind that gets this far, so the floor can be hidden
        // as well as shown. The refresh follows only for a non-empty list.
        postFloorEvent(new FloorEvent("2", valid));
        if (valid) {
            postFloorEvent(new FloorEvent("1"));
        }
    }
}
