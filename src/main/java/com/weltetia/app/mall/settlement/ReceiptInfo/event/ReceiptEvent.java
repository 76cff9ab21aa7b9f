/*
 * A type-tagged event that the receipt listeners fill with a Bundle and post.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.event;

import com.weltetia.cleanmvp.common.BaseEvent;

public class ReceiptEvent extends BaseEvent{

    public ReceiptEvent(String type) {
        super(type);
    }
}
