/*
 * Carries the outcome of the more-list request over the event bus: a type string for success or
 * error, plus the parsed response on success.
 */
package com.weltetia.app.mall.personel.more.event;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.entity.personal.HomeMoreResponse;

public class ShowMoreListEvent extends BaseEvent {
    private HomeMoreResponse response;

    public ShowMoreListEvent(String type) {
        super(type);
    }

    public ShowMoreListEvent(String type, HomeMoreResponse response) {
        super(type);
        this.response = response;
    }

    public HomeMoreResponse getResponse() {
        return response;
    }
}
