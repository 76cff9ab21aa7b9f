/*
 * Event that passes its tag and message to BaseEvent, plus the loaded PredictEntity and its id,
 * which callers set after construction.
 */
package com.weltetia.app.mall.videolive.model.event;

import com.weltetia.app.mall.videolive.model.entity.PredictEntity;
import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * 预约详情换取数据事件类
 *
 */
public class PredictEvent extends BaseEvent {

    public PredictEvent(String tag, String msg) {
        super(tag, msg);
    }

    public PredictEntity predictEntity;
    public String id;
}
