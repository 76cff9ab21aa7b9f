package com.weltetia.common.sample.jshop;

import com.weltetia.common.message.PersonalMessageChannel;

import java.util.Map;

/**
 * Shows the "message" channel of the received messages on the title badge, on the UI thread.
 */
final class PersonalMessageTask implements Runnable {
    PersonalMessageTask(JshopMainShopActivity a, Map<String, PersonalMessageChannel> messages) {
        activity = a;
        this.messages = messages;
    }
    private final JshopMainShopActivity activity;
    private final Map<String, PersonalMessageChannel> messages;

    @Override
    public final void run() {
        activity.updateMessageBadge(messages == null ? null : messages.get("message"));
    }
}
