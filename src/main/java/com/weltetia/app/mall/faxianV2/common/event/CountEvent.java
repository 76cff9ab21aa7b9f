/*
 * Event carrying a name passed to BaseEvent and an integer count, which stays 0 with the
 * one-argument constructor.
 */
package com.weltetia.app.mall.faxianV2.common.event;

import com.weltetia.cleanmvp.common.BaseEvent;

public final class CountEvent extends BaseEvent {

    private int count;

    public CountEvent(String count) {
        super(count);
    }

    public CountEvent(String count, int i) {
        super(count);
        this.count = i;
    }

    public final int getCount() {
        return this.count;
    }

}
