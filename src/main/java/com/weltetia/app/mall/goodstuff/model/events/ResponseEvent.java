/*
 * Event with no fields of its own, built with or without a task id.
 */
package com.weltetia.app.mall.goodstuff.model.events;

import com.weltetia.cleanmvp.common.BaseEvent;

public class ResponseEvent extends BaseEvent {
    public ResponseEvent() {
    }

    public ResponseEvent(String taskId) {
        super(taskId);
    }
}
