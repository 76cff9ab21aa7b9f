/*
 * Holds one iFlytek recognition result piece: its sequence number, begin and end points, whether
 * it is the last piece, and its word slots. The word slots are what IflytekSpeechRecognitionResult
 * walks to build the recognized text.
 */
package com.jd.wireless.sdk.intelligent.assistant.bean;

import com.jd.framework.json.JDJSON;

import java.util.List;

/**
 * 讯飞语音识别结果
 *
 */
class IflytekRecognitionResultEntity {
    private byte sn;    // 结果序号
    private byte bg;    //开始结点
    private byte ed;
    private String ws;
    private boolean ls;    //true表示最后一片结果
    private List<IflytekParticipleResultEntity> iflytekParticipleResultEntitys;

    public byte getSn() {
        return sn;
    }

    public void setSn(byte sn) {
        this.sn = sn;
    }

    public boolean isLs() {
        return ls;
    }

    public void setLs(boolean ls) {
        this.ls = ls;
    }

    public byte getBg() {
        return bg;
    }

    public void setBg(byte bg) {
        this.bg = bg;
    }

    public byte getEd() {
        return ed;
    }

    public void setEd(byte ed) {
        this.ed = ed;
    }

    /**
     * Returns null, because setWs stores only the parsed list and never the ws text.
     */
    public String getWs() {
        return ws;
    }

    /**
     * Replaces any earlier list with the entities parsed from the ws JSON array.
     */
    public void setWs(String ws) {
        iflytekParticipleResultEntitys = JDJSON.parseArray(ws, IflytekParticipleResultEntity.class);
    }

    /**
     * Null until setWs runs.
     */
    List<IflytekParticipleResultEntity> getIflytekParticipleResultEntitys() {
        return iflytekParticipleResultEntitys;
    }
}
