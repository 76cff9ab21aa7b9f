/*
 * Walks a JSON array of the assistant's messages and turns each object entry into a ChatMessage
 * that is added to the chat activity in array order.
 */
package com.weltetia.common.bing;

import com.weltetia.common.bing.model.ChatMessage;
import com.weltetia.common.bing.net.ChatIdentity;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * Adds the assistant's messages of an answer's "xbChatMsg" list (each with its "content") to the chat.
 */
final class ShowReceivedMessagesRunnable implements Runnable {

    private final JDXBChatActivity activity;
    private final JSONArrayPoxy array;

    ShowReceivedMessagesRunnable(JDXBChatActivity activity, JSONArrayPoxy array) {
        this.activity = activity;
        this.array = array;
    }

    @Override
    public void run() {
        for (int i = 0; i < array.length(); i++) {
            // Entries for which getJSONObjectOrNull gives null are skipped; the rest are still
            // added.
            JSONObjectProxy item = array.getJSONObjectOrNull(i);
            if (item != null) {
                ChatMessage message = new ChatMessage();
                // Each message gets a fresh id from ChatIdentity and the device clock's time, not
                // a time from the answer.
                message.messageId = ChatIdentity.getMsgId();
                message.setContent(item.optString("content"));
                message.setTime(System.currentTimeMillis());
                // Every entry gets the same type 1 and local flag; only its content differs.
                message.setType(1);
                message.setLocal(true);
                JDXBChatActivity.addMessage(activity, message, true);
            }
        }
    }
}
