package com.weltetia.common.bing;

import com.weltetia.common.bing.model.ChatMessage;

/**
 * Hands a message made by the input bar or the function panel to the chat.
 */
public interface ChatSender {

    /** fromUser: typed or picked by the user, so shown in the list; else sent unseen (a menu's text). */
    void send(ChatMessage message, boolean fromUser);
}
