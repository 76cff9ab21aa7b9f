package com.weltetia.app.mall.personel;

/**
 * An order changed elsewhere: the older order list asks for its row again when it needs an update.
 */
public class OrderUpdateEvent {
    private final String orderId;
    private final boolean needsUpdate;

    public OrderUpdateEvent(String orderId, boolean needsUpdate) {
        this.orderId = orderId;
        this.needsUpdate = needsUpdate;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean needsUpdate() {
        return needsUpdate;
    }
}
