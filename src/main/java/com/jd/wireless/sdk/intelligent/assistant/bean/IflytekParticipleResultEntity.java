/*
 * Holds one word slot of an iFlytek recognition result, with its start point and candidate
 * characters, which IflytekSpeechRecognitionResult reads through the package-private getter.
 */
package com.jd.wireless.sdk.intelligent.assistant.bean;

import com.jd.framework.json.JDJSON;

import java.util.List;

/**
 * 讯飞语音识别结果
 *
 */
class IflytekParticipleResultEntity {
    private byte bg;    //起始端点
    private String cw;
    private List<IflytekcharacterResultEntity> iflytekcharacterResultEntitys;

    public byte getBg() {
        return bg;
    }

    public void setBg(byte bg) {
        this.bg = bg;
    }

    /**
     * The cw text is not kept; it is parsed as a JSON array into character entities.
     */
    public void setCw(String cw) {
        iflytekcharacterResultEntitys = JDJSON.parseArray(cw, IflytekcharacterResultEntity.class);
    }

    List<IflytekcharacterResultEntity> getIflytekcharacterResultEntitys() {
        return iflytekcharacterResultEntitys;
    }
}
