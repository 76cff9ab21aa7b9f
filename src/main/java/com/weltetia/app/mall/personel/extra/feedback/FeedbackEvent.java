/*
 * Event carrying a type string; the home-config listener posts it on the bus to report whether a
 * load succeeded or failed.
 */
package com.weltetia.app.mall.personel.extra.feedback;

import com.weltetia.cleanmvp.common.BaseEvent;

public class FeedbackEvent extends BaseEvent {
    public FeedbackEvent(String type) {
        super(type);
    }

    public FeedbackEvent() {
    }
}
