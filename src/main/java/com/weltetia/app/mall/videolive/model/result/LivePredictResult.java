package com.weltetia.app.mall.videolive.model.result;

import com.weltetia.app.mall.videolive.model.entity.LivePredictEntity;
import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * liveDetail's answer for the preview id: message LivePredictStatus.SUCCESS with its entity, or the failure's status.
 */
public class LivePredictResult extends BaseEvent {
    public final String id;
    public LivePredictEntity entity;

    public LivePredictResult(String id, String message) {
        super(LivePredictResult.class.getSimpleName(), message);
        this.id = id;
    }
}
