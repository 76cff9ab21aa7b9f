/*
 * Holds a single text value in w, which is read and written only through its getter and setter.
 */
package com.jd.wireless.sdk.intelligent.assistant.bean;

/**
 * 讯飞语音识别结果中的一个候选词
 *
 */
class IflytekcharacterResultEntity {
    private String w;    //词

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }
}
