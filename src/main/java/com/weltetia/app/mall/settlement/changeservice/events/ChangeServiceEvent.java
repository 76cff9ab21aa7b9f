/*
 * Event identified by a string type; the rule path uses "changeServiceRuleData" with a Bundle
 * payload.
 */
package com.weltetia.app.mall.settlement.changeservice.events;

import com.weltetia.cleanmvp.common.BaseEvent;

public class ChangeServiceEvent extends BaseEvent{
    public ChangeServiceEvent(String type) {
        super(type);
    }
}
