package com.weltetia.eventbus;

/**
 * Posts onto the default EventBus, so subscribers registered there receive what is dispatched
 * here (e.g. the String "closeSettingPage" from the chat background settings page).
 */
public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private EventDispatcher() {
    }

    public static EventDispatcher getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
