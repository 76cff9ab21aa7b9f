/*
 * Wraps CommonUtil string preferences. Download status uses one key per plugin, made of the prefix
 * and the plugin name, e.g. "react_downloading_status_movie". A status never written reads as
 * null, while missing update info reads as "".
 */
package com.weltetia.common.jdreactFramework.utils;

import com.weltetia.common.utils.CommonUtil;

/**
 * RN插件在偏好设置中保存的数据：各插件的下载状态（"progressing"/"success"/"failed"），
 * 以及最近一次检查得到的更新信息（JSON文本）。
 */
public class ReactSharedPreferenceUtils {

    private static final String KEY_DOWNLOADING_STATUS = "react_downloading_status_";
    private static final String KEY_UPDATE_INFO = "react_update_info";

    public static String getDownLoadingStatus(String pluginName) {
        return CommonUtil.getStringFromPreference(KEY_DOWNLOADING_STATUS + pluginName, null);
    }

    public static void putDownLoadingStatus(String pluginName, String status) {
        CommonUtil.putStringToPreference(KEY_DOWNLOADING_STATUS + pluginName, status);
    }

    public static String getUpdateInfo() {
        return CommonUtil.getStringFromPreference(KEY_UPDATE_INFO, "");
    }

    public static void putUpdateInfo(String updateInfo) {
        CommonUtil.putStringToPreference(KEY_UPDATE_INFO, updateInfo);
    }
}
