/*
 * Reads a transporter floor's content into its entity: the entry list, whether it auto-scrolls,
 * the scroll direction and the per-step interval, then posts refresh event "1". A null content
 * leaves the entity with an empty bundle, no animation, START gravity and a 0 interval.
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import android.view.Gravity;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.FloorElementBundle;
import com.weltetia.app.mall.home.floor.model.entity.TransporterFloorEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

/**
 * 传送门楼层数据：content 的 data（入口）、hasAnimation（1 为自动循环滚动）、scrollGravity（"end" 朝末端滚，
 * 否则朝起始端）和 scrollDuration（每滚一格的间隔，毫秒），绑定后刷新楼层。
 */
public class TransporterFloorEngine extends FloorBinder<TransporterFloorEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, TransporterFloorEntity entity) {
        super.bindFloor(floor, element, entity);
        if (floor == null || entity == null) {
            return;
        }
        JDJSONObject content = floor.getContent();
        entity.setItemList(new FloorElementBundle(content == null ? null : content.getJSONArray("data")).getElements());
        // Only exactly 1 enables the animation. Values such as 0 or 2 disable it.
        entity.setHasAnimation(content != null && content.optInt("hasAnimation") == 1);
        // The match is exact and case-sensitive. "END", "end " or a missing key all give
        // Gravity.START.
        entity.setScrollGravity(content != null && "end".equals(content.optString("scrollGravity")) ? Gravity.END : Gravity.START);
        // A null content gives 0 here, and the same value is passed on for a missing key.
        entity.setScrollDuration(content == null ? 0 : content.optInt("scrollDuration"));
        postFloorEvent(new FloorEvent("1"));
    }
}
