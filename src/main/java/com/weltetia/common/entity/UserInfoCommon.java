/*
 * Serializable holder for a province-level notice text and its button link, with plain accessors
 * and no validation.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

/**
 * Fields are protected, so subclasses may read and write them directly, bypassing the accessors.
 */
public class UserInfoCommon implements Serializable {
    /**
     * 省一级提示信息
     */
    protected String areaExplainMsg;
    /**
     * 按钮跳转链接
     */
    protected String areaExplainUrl;

    public void setAreaExplainMsg(String areaExplainMsg) {
        this.areaExplainMsg = areaExplainMsg;
    }

    public String getAreaExplainMsg() {
        return areaExplainMsg;
    }

    public void setAreaExplainUrl(String areaExplainUrl) {
        this.areaExplainUrl = areaExplainUrl;
    }

    public String getAreaExplainUrl() {
        return areaExplainUrl;
    }
}
