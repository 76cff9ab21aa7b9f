/*
 * Event type that forwards an action string, and optionally a data string, to BaseEvent.
 */
package com.weltetia.app.mall.searchRefactor.event;

import com.weltetia.cleanmvp.common.BaseEvent;

public final class SearchStartEvent extends BaseEvent {

    public SearchStartEvent(String action) {
        super(action);
    }

    public SearchStartEvent(String action, String data) {
        super(action, data);
    }
}
