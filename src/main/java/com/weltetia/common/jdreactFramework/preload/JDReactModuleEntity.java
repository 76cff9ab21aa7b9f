/*
 * Holds the bundle name, module name and launch options of one page, assigned only in the
 * constructor and read through the getters.
 */
package com.weltetia.common.jdreactFramework.preload;

import android.os.Bundle;

/**
 * 一个RN页面的描述：插件（bundle）名、JS中注册的模块名与启动参数
 */
public class JDReactModuleEntity {

    private String mBundleName;
    private String mModuleName;
    private Bundle mLaunchOptions;

    public JDReactModuleEntity(String bundleName, String moduleName, Bundle launchOptions) {
        this.mBundleName = bundleName;
        this.mModuleName = moduleName;
        this.mLaunchOptions = launchOptions;
    }

    public String getmBundleName() {
        return mBundleName;
    }

    public String getmModuleName() {
        return mModuleName;
    }

    /**
     * The stored Bundle itself is returned, so a change made by one caller is seen by every later
     * reader.
     */
    public Bundle getmLaunchOptions() {
        return mLaunchOptions;
    }
}
