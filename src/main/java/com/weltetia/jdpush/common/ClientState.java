/*
 * Keeps one process-wide holder for the Android Context and the current AppInfo record that the
 * handlers read. The context must be stored first, as SdkInitializer.init does, because a reload
 * in getAppInfo passes it to AppInfoCache and AppUtils.
 */
package com.weltetia.jdpush.common;

import android.content.Context;

import com.weltetia.jdpush.database.AppInfoCache;
import com.weltetia.jdpush.model.entity.AppInfo;
import com.weltetia.jdpush.util.AppUtils;

/**
 * 存储客户端的一些状态数据，相当于一个数据缓存
 */
public class ClientState {
    private Context context;
    /**
     * 客户端状态
     */
    private AppInfo appInfo = new AppInfo();

    private static ClientState instance;

    public static ClientState getInstance() {
        if (instance == null) {
            instance = new ClientState();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Reloads the stored record while the in-memory one lacks app id, package, host or port.
     */
    public AppInfo getAppInfo() {
        if (!AppInfo.isValid(appInfo))
            appInfo = AppInfoCache.getInstance(context).queryAppInfo(AppUtils.getAppId(context));
        return appInfo;
    }

    /**
     * A record set here that fails AppInfo.isValid is replaced by a cache lookup on the next
     * getAppInfo call.
     */
    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
