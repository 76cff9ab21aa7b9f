/*
 * Stores the last update-download error code in preferences under one key; getErrorCode yields 0
 * when nothing has been stored.
 */
package com.weltetia.common.utils;

/**
 * 升级包下载最近一次失败的错误码（HttpError 的错误码，未失败过为 0）
 */
public class UpdateStatus {

    private static final String KEY_ERROR_CODE = "jd_app_update_error_code";

    public static int getErrorCode() {
        return CommonUtil.getIntFromPreference(KEY_ERROR_CODE, 0);
    }

    public static void setErrorCode(int errorCode) {
        CommonUtil.putIntToPreference(KEY_ERROR_CODE, errorCode);
    }
}
