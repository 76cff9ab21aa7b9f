/*
 * Serializable holder of a short command code and a string message body, filled through setters;
 * toString prints both, showing "null" when no body was set.
 */
package com.weltetia.jdpush.model;

import java.io.Serializable;

public class Page implements Serializable {

    private short command;
    private String msgBody;

    public short getCommand() {
        return command;
    }

    public void setCommand(short command) {
        this.command = command;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    @Override
    public String toString() {
        return "command = " + command + " msgBody = " + msgBody;
    }

}
