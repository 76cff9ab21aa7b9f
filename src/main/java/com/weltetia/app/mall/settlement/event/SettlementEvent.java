/*
 * Event type posted by the settlement interactors; the what string names the outcome, and the
 * optional second argument carries a message.
 */
package com.weltetia.app.mall.settlement.event;

import com.weltetia.cleanmvp.common.BaseEvent;

public class SettlementEvent extends BaseEvent {
    public SettlementEvent() {
    }

    public SettlementEvent(String what) {
        super(what);
    }

    public SettlementEvent(String what, String bundleMessage) {
        super(what, bundleMessage);
    }
}
