package com.weltetia.jdpush.command;

import android.content.Context;

import com.weltetia.jdpush.handler.ResponseParser;

/**
 * Handles what the connect service forwards to the SDK receiver: server replies by command, and
 * pushed jump messages, both through ResponseParser.
 */
public class CommandHandler {
    /**
     * Set by the SDK receiver when the last registration is more than 30 days old.
     */
    public static boolean needReRegister = false;

    public void handleCommand(Context context, String data, short command) {
        ResponseParser.getInstance().dispatchResponse(context, command, data);
    }

    public void handleJmpMessage(Context context, String data) {
        ResponseParser.getInstance().handleJmpMessage(context, data);
    }
}
