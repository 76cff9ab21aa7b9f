/*
 * View contract for one floor: it is set up once with an event id, then updated with floor data.
 */
package com.weltetia.common.babel.callback;

import com.weltetia.common.babel.model.entity.FloorEntity;

/**
 * 功能描述：楼层view。
 */
public interface FloorView {

    void initView(String eventId);

    void update(FloorEntity floorEntity);
}
