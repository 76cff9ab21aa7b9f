/*
 * Mutable record of one push message as stored and exchanged in JSON, all fields strings except
 * the Integer id. toJson and fromJson convert between it and a JSON object using fixed key names,
 * several of which differ in spelling from the field names. Both report failure by returning null
 * rather than throwing. The id is write-only here and never enters the JSON, so a round trip drops
 * it.
 */
package com.weltetia.jdpush.model.entity;

import org.json.JSONObject;

public class PushMsg {

    private Integer id;

    private String appId;

    private String setId;

    private String serialNo;

    private String msgType;

    private String devToken;

    private String devType;

    private String msgSeq;

    private String echo;

    private String msg;

    private String status;

    private String createTime;

    private String updateTime;

    public PushMsg() {

    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getDevToken() {
        return devToken;
    }

    public void setDevToken(String devToken) {
        this.devToken = devToken;
    }

    public String getMsgSeq() {
        return msgSeq;
    }

    public void setMsgSeq(String msgSeq) {
        this.msgSeq = msgSeq;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getEcho() {
        return echo;
    }

    public void setEcho(String echo) {
        this.echo = echo;
    }

    /**
     * Builds a JSON object field by field; a null field is left out of the output because
     * org.json's put removes the key for a null value, so a message with only appId "7" yields
     * {"appId":"7"}.
     */
    public static String toJson(PushMsg pushMsg) {
        String result = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appId", pushMsg.getAppId());
            jsonObject.put("setId", pushMsg.getSetId());
            // The keys serial_no, devtoken and msgseq are spelled differently from their getters
            // and must stay identical to the names fromJson reads.
            jsonObject.put("serial_no", pushMsg.getSerialNo());
            jsonObject.put("msgType", pushMsg.getMsgType());
            jsonObject.put("devType", pushMsg.getDevType());
            jsonObject.put("devtoken", pushMsg.getDevToken());
            jsonObject.put("msgseq", pushMsg.getMsgSeq());
            jsonObject.put("echo", pushMsg.getEcho());
            jsonObject.put("msg", pushMsg.getMsg());
            jsonObject.put("status", pushMsg.getStatus());
            jsonObject.put("createTime", pushMsg.getCreateTime());
            jsonObject.put("updateTime", pushMsg.getUpdateTime());
            result = jsonObject.toString();
        } catch (Exception e) {
        }
        // Any exception, including the NullPointerException from a null argument, is swallowed and
        // leaves result null.
        return result;
    }

    /**
     * Parses the string and copies each known key into a new PushMsg; an absent key becomes null,
     * and getString also accepts non-string values, turning a number such as 12 into "12".
     */
    public static PushMsg fromJson(String json) {
        PushMsg pushMsg = null;
        try {
            // The object is created before parsing, so it already exists when parsing fails and
            // has to be reset in the catch.
            pushMsg = new PushMsg();
            JSONObject jsonObject = new JSONObject(json);
            pushMsg.setAppId(jsonObject.has("appId") ? jsonObject.getString("appId") : null);
            pushMsg.setSetId(jsonObject.has("setId") ? jsonObject.getString("setId") : null);
            pushMsg.setSerialNo(jsonObject.has("serial_no") ? jsonObject.getString("serial_no") : null);
            pushMsg.setMsgType(jsonObject.has("msgType") ? jsonObject.getString("msgType") : null);
            pushMsg.setDevType(jsonObject.has("devType") ? jsonObject.getString("devType") : null);
            pushMsg.setDevToken(jsonObject.has("devtoken") ? jsonObject.getString("devtoken") : null);
            pushMsg.setMsgSeq(jsonObject.has("msgseq") ? jsonObject.getString("msgseq") : null);
            pushMsg.setEcho(jsonObject.has("echo") ? jsonObject.getString("echo") : null);
            pushMsg.setMsg(jsonObject.has("msg") ? jsonObject.getString("msg") : null);
            pushMsg.setStatus(jsonObject.has("status") ? jsonObject.getString("status") : null);
            pushMsg.setCreateTime(jsonObject.has("createTime") ? jsonObject.getString("createTime") : null);
            pushMsg.setUpdateTime(jsonObject.has("updateTime") ? jsonObject.getString("updateTime") : null);

        } catch (Exception e) {
            // Malformed or null input discards the partly filled object, so callers get null
            // rather than a half-populated message.
            pushMsg = null;
        }
        return pushMsg;
    }

}
