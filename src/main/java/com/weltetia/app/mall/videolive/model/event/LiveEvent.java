package com.weltetia.app.mall.videolive.model.event;

/**
 * An event of the live room on the EventBus (VideoLiveRoomActivity.onEventMainThread), named by its type.
 */
public class LiveEvent {
    private final String type;

    public LiveEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
