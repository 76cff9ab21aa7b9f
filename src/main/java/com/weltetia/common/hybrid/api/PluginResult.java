/*
 * Holds a plugin's outcome as the status's ordinal plus one message string, and each constructor
 * overload turns its payload into that string.
 */
package com.weltetia.common.hybrid.api;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 插件执行结果：状态（以序号传给 JS）与消息文本
 */
public class PluginResult {

    /**
     * 执行状态；JS 端以 ordinal 区分，NO_RESULT 与 OK 视为成功
     */
    public enum Status {
        NO_RESULT,
        OK,
        CLASS_NOT_FOUND_EXCEPTION,
        INVALID_ACTION,
        JSON_EXCEPTION,
        ERROR
    }

    /**
     * Stored as an ordinal, so the enum's order is what JS sees: ERROR is sent as 5, and inserting
     * a constant shifts every value after it.
     */
    private final int status;
    private final String message;

    public PluginResult(Status status) {
        // With no message, the constant's name becomes the text, e.g. INVALID_ACTION gives
        // "INVALID_ACTION".
        this(status, status.name());
    }

    public PluginResult(Status status, String message) {
        this.status = status.ordinal();
        this.message = message;
    }

    public PluginResult(Status status, int message) {
        this(status, String.valueOf(message));
    }

    public PluginResult(Status status, JSONObject message) {
        this(status, message == null ? "null" : message.toString());
    }

    public PluginResult(Status status, JSONArray message) {
        this(status, message == null ? "null" : message.toString());
    }

    /**
     * 二进制数据以 Base64 文本传递
     */
    public PluginResult(Status status, byte[] data) {
        // A null array gives an empty string, unlike the JSON overloads, which send "null".
        // NO_WRAP keeps the Base64 text on one line.
        this(status, data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP));
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
