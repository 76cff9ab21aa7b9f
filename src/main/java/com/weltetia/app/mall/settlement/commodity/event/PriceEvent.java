/*
 * Type-tagged event; price-protection data travels in one as "priceData".
 */
package com.weltetia.app.mall.settlement.commodity.event;

import com.weltetia.cleanmvp.common.BaseEvent;

public class PriceEvent extends BaseEvent {

    public PriceEvent(String type) {
        super(type);
    }
}
