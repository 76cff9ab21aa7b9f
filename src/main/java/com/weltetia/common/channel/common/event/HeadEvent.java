/*
 * Event with a code and message that may also carry a HeadEntity, which the two-argument
 * constructor leaves null.
 */
package com.weltetia.common.channel.common.event;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.channel.model.entity.HeadEntity;

public class HeadEvent extends BaseEvent{

    private HeadEntity head;

    public HeadEvent(String code, String msg) {
        super(code,msg);
    }
    public HeadEvent(String code, String msg, HeadEntity head) {
        super(code,msg);
        this.head=head;
    }
    public HeadEntity getHead() {
        return head;
    }
}
