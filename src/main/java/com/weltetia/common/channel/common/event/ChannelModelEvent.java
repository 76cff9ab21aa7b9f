/*
 * Event that carries a code and, optionally, a HeadState model for subscribers to read back.
 */
package com.weltetia.common.channel.common.event;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.channel.model.state.HeadState;

public class ChannelModelEvent extends BaseEvent {

    private HeadState model;

    public ChannelModelEvent(String code) {
        super(code);
    }

    public ChannelModelEvent(String code,HeadState model) {
        // The cast selects the (String, String) super constructor, so the message stays null; the
        // one-argument constructor leaves model null.
        super(code, (String) null);
        this.model=model;
    }

    public HeadState getModel() {
        return model;
    }
}
