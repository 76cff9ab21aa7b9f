package com.weltetia.common.utils;

import com.weltetia.common.utils.HttpGroup.HttpSetting;

/**
 * The request that a listener answers, so that the listener can name it.
 */
public class RequestHelper {

    private final HttpSetting httpSetting;

    public RequestHelper(HttpSetting httpSetting) {
        this.httpSetting = httpSetting;
    }

    public String getFunctionId() {
        return httpSetting.getFunctionId();
    }
}
