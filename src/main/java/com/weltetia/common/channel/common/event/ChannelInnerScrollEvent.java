package com.weltetia.common.channel.common.event;

import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * A channel page's scroll news for the floors inside it: the event type, the page's id as message,
 * and how far the page is scrolled and how tall its visible part is.
 */
public class ChannelInnerScrollEvent extends BaseEvent {
    private int scrollY;
    private int visibleHeight;

    public ChannelInnerScrollEvent(String type) {
        super(type);
    }

    public ChannelInnerScrollEvent(String type, String bid) {
        super(type, bid);
    }

    public ChannelInnerScrollEvent(String type, String bid, int scrollY, int visibleHeight) {
        super(type, bid);
        this.scrollY = scrollY;
        this.visibleHeight = visibleHeight;
    }

    public int getScrollY() {
        return scrollY;
    }

    public int getVisibleHeight() {
        return visibleHeight;
    }
}
