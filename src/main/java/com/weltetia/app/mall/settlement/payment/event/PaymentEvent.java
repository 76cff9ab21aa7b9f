/*
 * Event for payment results, told apart by its type string.
 */
package com.weltetia.app.mall.settlement.payment.event;

import com.weltetia.cleanmvp.common.BaseEvent;

public class PaymentEvent extends BaseEvent {
    /**
     * Static, so it is shared by every event; PaymentInteractor overwrites it on each parsed
     * response.
     */
    public static String imageDomain;

    public PaymentEvent(String type) {
        super(type);
    }
}
