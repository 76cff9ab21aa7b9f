package com.weltetia.common.utils;

import android.text.TextUtils;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 曝光上报：各字段以 "_" 连接，作为一条通用数据上报
 */
public class ExposureReporter {

    public static void report(String... fields) {
        JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication(), TextUtils.join("_", fields));
    }
}
