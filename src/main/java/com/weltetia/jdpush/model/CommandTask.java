/*
 * Task carrying a short command code and a message body besides the inherited action; all three
 * are fixed by the constructor.
 */
package com.weltetia.jdpush.model;

public class CommandTask extends Task {
    private short command;
    private String msgBody;

    public CommandTask(int action, short command, String msgBody) {
        super(action);
        this.command = command;
        this.msgBody = msgBody;
    }

    public short getCommand() {
        return command;
    }

    public String getMsgBody() {
        return msgBody;
    }

}
