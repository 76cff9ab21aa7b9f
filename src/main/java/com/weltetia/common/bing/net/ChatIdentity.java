package com.weltetia.common.bing.net;

import android.widget.EditText;

import java.util.UUID;

/**
 * The chat session's identity: every request to the chat's functions carries it as msg_id.
 */
public class ChatIdentity {

    private static final String MSG_ID = UUID.randomUUID().toString();

    public static String getMsgId() {
        return MSG_ID;
    }

    /** The text typed in the chat's input field. */
    public static String getInputText(EditText input) {
        return input.getText().toString();
    }
}
