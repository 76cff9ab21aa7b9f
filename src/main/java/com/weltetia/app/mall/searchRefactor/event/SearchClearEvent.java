/*
 * Event type that passes only its action string on to BaseEvent.
 */
package com.weltetia.app.mall.searchRefactor.event;

import com.weltetia.cleanmvp.common.BaseEvent;

public final class SearchClearEvent extends BaseEvent {

    public SearchClearEvent(String action) {
        super(action);
    }
}
