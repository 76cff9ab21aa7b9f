/*
 * Plain holder for a proText string and its type, set through setters; toProList builds lists of
 * these for BasicInfo.mProTextInfo.
 */
package com.weltetia.common.entity;

public class ProductDetailEntity$ProTextInfo {

    private String proText;

    private String type;

    public String getProText() {
        return proText;
    }

    public void setProText(String proText) {
        this.proText = proText;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
