/*
 * Joins string fields with "_" and sends the result as one common data event, optionally prefixed
 * with the function id of a held request setting.
 */
package com.weltetia.common.utils;

import android.text.TextUtils;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 曝光上报：各字段以 "_" 连接，作为一条通用数据上报
 */
public class ExposureReporter {

    private HttpGroup.HttpSetting setting;

    public ExposureReporter() {
    }

    /** 请求返回时以其 functionId 打头上报 */
    public ExposureReporter(HttpGroup.HttpSetting setting) {
        this.setting = setting;
    }

    /** 请求发出后记下它，返回时以其 functionId 打头上报 */
    public void setHttpSetting(HttpGroup.HttpSetting setting) {
        this.setting = setting;
    }

    public void onEnd(String... fields) {
        // With a setting whose function id is "f" and fields "a" and "b", the text is "f_a_b";
        // with no setting it is "a_b".
        report(setting == null ? TextUtils.join("_", fields) : setting.getFunctionId() + "_" + TextUtils.join("_", fields));
    }

    public static void report(String... fields) {
        // The static form needs no instance and uses the SDK's application as the context.
        JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication(), TextUtils.join("_", fields));
    }
}
