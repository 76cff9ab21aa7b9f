/*
 * Event carrying a type string, passed to BaseEvent, plus a long time value; the no-argument
 * constructor leaves time at 0.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.callback;

import com.weltetia.cleanmvp.common.BaseEvent;

public final class TimedOrderEvent extends BaseEvent {
    private long time;

    public TimedOrderEvent() {
    }

    public TimedOrderEvent(String type, long time) {
        super(type);
        this.time = time;
    }

    public final long getTime() {
        return this.time;
    }
}
