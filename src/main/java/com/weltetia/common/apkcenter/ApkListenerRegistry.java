package com.weltetia.common.apkcenter;

public final class ApkListenerRegistry {
    public interface ApkListener {
        void onEvent(PosterLoadTask event);
    }

    /**
     * Registers a listener under the given key.
     */
    public static void register(String event, ApkListener listener) {
        // The listener goes into the shared map held by the Base64Util instance, keyed by the
        // event name.
        Base64Util.getInstance().listenerMap.put(event, listener);
    }
}
