/*
 * Carries a type string and an optional message over the EventBus, so About screen results can
 * reach the presenter.
 */
package com.weltetia.app.mall.personel.extra.mvp.event;

import com.weltetia.cleanmvp.common.BaseEvent;

public class AboutEvent extends BaseEvent {

    public AboutEvent(String type) {
        super(type);
    }

    public AboutEvent() {
        super();
    }

    public AboutEvent(String type, String message) {
        super(type, message);
    }

}
