package com.weltetia.common.entity;

/**
 * Holds six values that only the constructor sets; no member shown changes them afterwards.
 */
public class JDReminder {
    private String type;
    private long reminderId;
    private String title;
    private long insertTime;
    private long startTime;
    private String targetURL;

    /**
     * Argument order puts startTime before insertTime, the reverse of the field order, so swapping
     * the two long arguments still compiles but stores each time in the other's field.
     */
    public JDReminder(String type, long reminderId, String title, long startTime, long insertTime, String targetURL) {
        this.type = type;
        this.reminderId = reminderId;
        this.title = title;
        this.startTime = startTime;
        this.insertTime = insertTime;
        this.targetURL = targetURL;
    }

    public String getType() {
        return type;
    }

    public long getReminderId() {
        return reminderId;
    }

    public String getTitle() {
        return title;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public String getTargetURL() {
        return targetURL;
    }
}
