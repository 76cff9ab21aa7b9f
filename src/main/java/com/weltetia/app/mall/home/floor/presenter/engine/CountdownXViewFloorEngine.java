/*
 * Maps each object in a countdown floor's data array to a CountdownXViewDataEntity and stores the
 * list, a start time and a design height on the entity. The start time comes from
 * SystemClock.elapsedRealtime(), a monotonic clock that wall-clock changes do not move. This
 * engine posts no FloorEvent.
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import android.os.SystemClock;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.model.entity.CountdownXViewDataEntity;
import com.weltetia.app.mall.home.floor.model.entity.CountdownXViewFloorEntity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

import java.util.ArrayList;

/**
 * 倒计时XView楼层数据：content 的 data 是按时间排的活动（CountdownXViewDataEntity），height 是楼层的高（720设计稿）；
 * 剩余时间从绑定时算起。
 */
public class CountdownXViewFloorEngine extends FloorBinder<CountdownXViewFloorEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, CountdownXViewFloorEntity entity) {
        super.bindFloor(floor, element, entity);
        if (floor == null || entity == null) {
            return;
        }
        JDJSONObject content = floor.getContent();
        JDJSONArray data = content == null ? null : content.optJSONArray("data");
        ArrayList<CountdownXViewDataEntity> list = new ArrayList<>();
        // Entries that are not objects are skipped. Each remaining object is mapped field by field
        // through toJavaObject.
        for (int i = 0; data != null && i < data.length(); i++) {
            JDJSONObject item = data.optJSONObject(i);
            if (item != null) {
                list.add(item.toJavaObject(CountdownXViewDataEntity.class));
            }
        }
        entity.setDataEntities(list);
        // Each bind resets this reference, so rebinding with the same data restarts the elapsed
        // time from zero.
        entity.setInitialTimeMillis(SystemClock.elapsedRealtime());
        // The height is 0 when either the content or the height key is missing.
        entity.setLayoutHeightBy720Design(content == null ? 0 : content.optInt("height", 0));
    }
}
