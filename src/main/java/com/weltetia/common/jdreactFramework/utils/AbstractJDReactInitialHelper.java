/*
 * Builds and drives a ReactInstanceManager for hosts that are not Activities, while subclasses
 * supply the back fallback, their own package and where the root view is placed. initReactManager
 * must be called first. It stores the activity, gives the root view to initRootView, and then
 * either loads the bundle file, uses developer support, or returns without a manager. The
 * lifecycle methods act only while a manager exists, and onDestroy releases both the manager and
 * the activity.
 */
package com.weltetia.common.jdreactFramework.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.jdreactFramework.JDReactPackage;
import com.weltetia.corelib.utils.Log;

/**
 * RN 页面的初始化帮助类：JDReactNativeBaseActivity 的 ReactInstanceManager 建立与生命周期，
 * 供 Fragment 和楼层等非 Activity 宿主使用。
 * react-native 0.20.1 不支持拆分包，useSplitBundle/transport/commonBundlePath/extra 只为调用方保留，整包加载 bundlePath。
 */
public abstract class AbstractJDReactInitialHelper implements DefaultHardwareBackBtnHandler {
    private static final String TAG = "AbstractJDReactInitialHelper";

    private ReactInstanceManager mReactInstanceManager;
    private ReactRootView mReactRootView;
    private Activity mActivity;

    /** 系统默认的返回处理（RN 未消费返回键时） */
    protected abstract void defaultOnBackPressed();

    /** 宿主自己的 RN 包 */
    protected abstract JDReactPackage getDefaultReactPackage();

    /** 根视图建好后交给宿主布局 */
    protected abstract void initRootView(ReactRootView rootView);

    /**
     * rootView 为 null 时新建；bundlePath 为空时只在开发开关 react_develop_flag 打开时连开发服务器，否则不加载。
     */
    public void initReactManager(ReactRootView rootView, String bundlePath, String commonBundlePath, Activity activity,
                                 String bundleName, String moduleName, Bundle launchOptions, boolean useSplitBundle,
                                 int transport, String extra) {
        mActivity = activity;
        mReactRootView = rootView != null ? rootView : new ReactRootView(activity);
        // initRootView runs before the bundle check, so the host receives the view even when
        // nothing will be loaded into it.
        initRootView(mReactRootView);
        boolean developFlag = CommonUtil.getJdSharedPreferences().getBoolean("react_develop_flag", false);
        // The JS main module name is "jsbundles/" plus the bundle name, e.g. "jsbundles/movie" for
        // bundleName "movie". BEFORE_RESUME keeps the manager from treating the activity as
        // resumed until onResume forwards it.
        ReactInstanceManager.Builder builder = ReactInstanceManager.builder()
                .setApplication(activity.getApplication())
                .setJSMainModuleName(String.format("jsbundles/%s", bundleName))
                .addPackage(new MainReactPackage())
                .addPackage(getDefaultReactPackage())
                .setInitialLifecycleState(LifecycleState.BEFORE_RESUME);
        if (!TextUtils.isEmpty(bundlePath)) {
            // With a bundle file, developer support follows the react_develop_flag preference.
            builder.setJSBundleFile(bundlePath).setUseDeveloperSupport(developFlag);
        } else if (developFlag) {
            // Without a bundle file, JS can only come from developer support, which is why the
            // flag is required here.
            builder.setUseDeveloperSupport(true);
        } else {
            if (Log.D) Log.d(TAG, "no bundle for " + moduleName);
            // Returning here leaves mReactInstanceManager untouched (null for a new helper). The
            // lifecycle methods then do nothing, and back presses go to defaultOnBackPressed.
            return;
        }
        mReactInstanceManager = builder.build();
        // moduleName must match the name the JS registered, and launchOptions become its initial
        // props.
        mReactRootView.startReactApplication(mReactInstanceManager, moduleName, launchOptions);
    }

    public ReactInstanceManager getReactManager() {
        return mReactInstanceManager;
    }

    public ReactRootView getReactRootView() {
        return mReactRootView;
    }

    public void onResume() {
        if (mReactInstanceManager != null && mActivity != null) {
            // Both the manager and the activity are required. Passing this makes back presses that
            // JS does not handle come back through invokeDefaultOnBackPressed.
            mReactInstanceManager.onResume(mActivity, this);
        }
    }

    public void onPause() {
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onPause();
        }
    }

    public void onDestroy() {
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onDestroy();
            // Clearing the field makes a second onDestroy do nothing and sends later back presses
            // to the default handler.
            mReactInstanceManager = null;
        }
        mActivity = null;
    }

    /** RN 先处理返回键，未加载时走宿主默认处理 */
    public void onBackPressed() {
        if (mReactInstanceManager != null) {
            // The manager lets JS handle the press first; if JS does not handle it, the manager
            // calls back invokeDefaultOnBackPressed.
            mReactInstanceManager.onBackPressed();
        } else {
            defaultOnBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        defaultOnBackPressed();
    }
}
