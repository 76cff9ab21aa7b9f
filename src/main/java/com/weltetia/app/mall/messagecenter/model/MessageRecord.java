/*
 * Holds one message record as private fields behind plain getters and setters, with no parsing or
 * validation. The int fields readFlag, msgType, msgSubType, priority and pageIndex stay 0 until
 * set, and the String fields stay null. Unlike the other models in this package, it does not
 * implement Serializable.
 */
package com.weltetia.app.mall.messagecenter.model;

public class MessageRecord {
    private String msgId;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgSubType() {
        return msgSubType;
    }

    public void setMsgSubType(int msgSubType) {
        this.msgSubType = msgSubType;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgLink() {
        return msgLink;
    }

    public void setMsgLink(String msgLink) {
        this.msgLink = msgLink;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stored as a plain int with no range check; setReadFlag keeps any value passed to it.
     */
    private int readFlag;
    private int msgType;
    private int msgSubType;
    private String msgTitle;
    private String msgLink;
    private String msg;
    private int priority;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    private int pageIndex;
}
