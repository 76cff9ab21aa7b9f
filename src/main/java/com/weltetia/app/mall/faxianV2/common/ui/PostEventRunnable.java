/*
 * Queued on the main looper by LocalEventBus.post for callers off the main thread; running it
 * hands the name and data to dispatch.
 */
package com.weltetia.app.mall.faxianV2.common.ui;

final class PostEventRunnable implements Runnable {
    final LocalEventBus bus;
    final String key;
    final Object data;

    PostEventRunnable(LocalEventBus bus, String key, Object data) {
        this.bus = bus;
        this.key = key;
        this.data = data;
    }

    @Override public final void run() {
        bus.dispatch(key, data);
    }
}
