package com.weltetia.common.bing;

import com.weltetia.common.bing.model.ChatMessage;

/**
 * A photo picked in the function panel: the panel closes and the photo goes to the chat.
 */
final class FunPanelListener implements ChatSender {

    private final InputBarFragment owner;

    FunPanelListener(InputBarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void send(ChatMessage message, boolean fromUser) {
        owner.dismissFunPanel();
        if (owner.chatSender != null) {
            owner.chatSender.send(message, fromUser);
        }
    }
}
