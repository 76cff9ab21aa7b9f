/*
 * Configuration for a Babel RN page, plus the three checks BabelRNManager uses to choose between
 * showing it at once, queuing a download or forcing it visible.
 */
package com.weltetia.common.babelrn.entity;

import android.text.TextUtils;

import com.weltetia.common.jdreactFramework.utils.ReactVersionUtils;

/**
 * 通天塔RN页面配置，解析自导航跳转参数doge
 */
public class BabelRNEntity {
    /** js包下载地址 */
    public String jsUrl;
    /** RN模块名 */
    public String moduleName;
    /** js包（插件）名 */
    public String jsBundleName;
    public String activityId;
    /** "1"时即使js包不可用也展示RN页面 */
    public String forceShow;

    /**
     * js包已预置在assets中
     */
    public boolean isBuildIn() {
        if (TextUtils.isEmpty(jsBundleName)) {
            return false;
        }
        try {
            // Any exception from the asset lookup counts as not built in, so BabelRNManager moves
            // on to the download checks.
            return ReactVersionUtils.getPluginAssetRelPath(jsBundleName) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 下载地址、模块名和包名齐全时才可以下载
     */
    public boolean isLegalToDownLoad() {
        return !TextUtils.isEmpty(jsUrl) && !TextUtils.isEmpty(moduleName) && !TextUtils.isEmpty(jsBundleName);
    }

    public boolean forceToShowRN() {
        // Comparing on the literal keeps a null forceShow false.
        return "1".equals(forceShow);
    }
}
