/*
 * Static checks on whether an RN js bundle can run locally, keyed by bundle name and, for
 * isRnAvailable, by the module's availability switch, plus a trigger that queues a bundle
 * download.
 */
package com.weltetia.common.babelrn.utils;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.common.jdreactFramework.download.ReactNativeFileManager;
import com.weltetia.common.jdreactFramework.download.ReactNativeUpdateManager;
import com.weltetia.common.jdreactFramework.utils.ReactModuleAvailabilityUtils;

/**
 * 通天塔RN页面的js包检查与下载
 */
public class BabelRNUtils {

    /**
     * 模块未被配置关闭，且本地（下载目录或assets）有该js包
     */
    public static boolean isRnAvailable(String jsBundleName, String moduleName) {
        // An empty name reports unavailable without asking the framework.
        if (TextUtils.isEmpty(jsBundleName) || TextUtils.isEmpty(moduleName)) {
            return false;
        }
        // The module switch is checked first, so a switched-off module never reaches the directory
        // lookup.
        return ReactModuleAvailabilityUtils.getModuleAvailability(moduleName)
                && ReactNativeFileManager.getPluginDir(jsBundleName) != null;
    }

    /**
     * 本地（下载目录或assets）有该js包
     */
    public static boolean isJsBundleAvailable(String jsBundleName) {
        // Unlike isRnAvailable, this ignores the module switch and needs only the bundle name.
        return !TextUtils.isEmpty(jsBundleName) && ReactNativeFileManager.getPluginDir(jsBundleName) != null;
    }

    /**
     * 本地没有可用的js包时交给RN更新管理下载；下载地址取自RN更新配置
     */
    public static void download(Context context, String jsUrl, String moduleName, String jsBundleName, String activityId) {
        // An empty jsUrl or a bundle that is already usable skips the task; the queued task is
        // keyed by bundle name alone.
        if (TextUtils.isEmpty(jsUrl) || isRnAvailable(jsBundleName, moduleName)) {
            return;
        }
        ReactNativeUpdateManager.getInstance().addDownloadTask(jsBundleName, null);
    }
}
