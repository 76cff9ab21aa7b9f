package com.weltetia.common.bing;

import com.weltetia.common.bing.model.ChatMessage;

/**
 * The chat's end of the input bar: a message made there is added to the chat and sent.
 */
final class ChatMessageSender implements ChatSender {

    private final JDXBChatActivity activity;

    ChatMessageSender(JDXBChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void send(ChatMessage message, boolean fromUser) {
        JDXBChatActivity.addMessage(activity, message, fromUser);
    }
}
