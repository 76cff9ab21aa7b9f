/*
 * Carries a HeadState model with a bizKey. The model constructor passes bizKey and a null String
 * to the two-argument BaseEvent constructor, and the one-argument constructor leaves model null.
 */
package com.weltetia.common.channel.common.event;

import com.weltetia.cleanmvp.common.BaseEvent;

import com.weltetia.common.channel.model.state.HeadState;

public final class ModelEvent extends BaseEvent {
    private HeadState  model;

    public ModelEvent(String bizKey) {
        super(bizKey);
    }

    public ModelEvent(String bizKey,HeadState model) {
        super(bizKey, (String) null);
        this.model = model;
    }

    public final HeadState getModel() {
        return model;
    }
}
