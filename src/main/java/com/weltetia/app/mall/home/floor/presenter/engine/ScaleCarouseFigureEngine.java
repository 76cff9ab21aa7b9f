/*
 * Records the moduleId, passes the carousel elements to resetItemTmpList, and copies animation and
 * tracking fields from content. It then posts FloorEvent "1".
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.FloorElementBundle;
import com.weltetia.app.mall.home.floor.model.entity.ScaleCarouseFigureEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

/**
 * 缩放轮播楼层数据：content 的 data（轮播图）、img2/img3（入场动画左右两图）、entranceAnimation（1 为有入场动画）、
 * scrollDuration（翻页时长）、eventId 与 slideEventId（点击、滑动埋点）；楼层的 moduleId 为模块标识。绑定后刷新楼层。
 */
public class ScaleCarouseFigureEngine extends FloorBinder<ScaleCarouseFigureEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, ScaleCarouseFigureEntity entity) {
        super.bindFloor(floor, element, entity);
        if (floor == null || entity == null) {
            return;
        }
        JDJSONObject content = floor.getContent();
        entity.setModelId(floor.moduleId);
        // This runs even without content, in which case the element bundle is built from a null
        // array.
        entity.resetItemTmpList(new FloorElementBundle(content == null ? null : content.getJSONArray("data")).getElements());
        // When content is absent, all six setters are skipped, so the entity keeps any values from
        // an earlier bind instead of being reset.
        if (content != null) {
            entity.setImg2(content.optString("img2"));
            entity.setImg3(content.optString("img3"));
            entity.setEntranceAnimation(content.optInt("entranceAnimation"));
            entity.setScrollDuration(content.optInt("scrollDuration"));
            entity.setEventId(content.optString("eventId"));
            entity.setSlideEventId(content.optString("slideEventId"));
        }
        postFloorEvent(new FloorEvent("1"));
    }
}
