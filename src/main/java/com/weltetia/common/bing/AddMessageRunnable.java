package com.weltetia.common.bing;

import com.weltetia.common.bing.model.ChatMessage;

/**
 * Adds a message to the list and shows it at the list's end.
 */
final class AddMessageRunnable implements Runnable {

    private final JDXBChatActivity activity;
    private final ChatMessage message;

    AddMessageRunnable(JDXBChatActivity activity, ChatMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.messages.add(message);
        activity.chatAdapter.notifyDataSetChanged();
        new RemindPosListener(activity).run();
    }
}
