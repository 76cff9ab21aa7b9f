package com.weltetia.jdpush.core;

import android.content.Context;

import com.weltetia.jdpush.db.DeviceDao;
import com.weltetia.jdpush.packet.model.AppInfo;
import com.weltetia.jdpush.util.ManifestUtil;

/**
 * DESC : 单例模式,
 * 保存当前运行的状态
 */
public final class RuntimeState {
    /**
     * Lazy singleton. Creation is not synchronized.
     */
    private static RuntimeState instance;
    private Context context;
    private AppInfo appInfo = new AppInfo();

    /**
     * 功能描述：//获取当前对象的实例
     */
    public static RuntimeState getInstance() {
        if (instance == null) {
            instance = new RuntimeState();
        }
        return instance;
    }

    public final Context getContext() {
        return context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * 功能描述：// 当前对象的必要内容不完整时，按 AppId 重新读取保存的对象
     */
    public final AppInfo getAppInfo() {
        // appInfo.getAppId() is tested twice; the second test adds nothing.
        boolean isNecessaryComplete =
                appInfo != null
                        && appInfo.getAppId() != null
                        && appInfo.getPackageName() != null
                        && appInfo.getHost() != null
                        && appInfo.getPort() != null
                        && appInfo.getAppId() != null;

        // Only when a required field is missing is the object reloaded from storage by the
        // manifest app id. Otherwise the in-memory object is returned unchanged.
        if (!isNecessaryComplete) {
            appInfo = DeviceDao.getInstance(context).queryAppInfo(ManifestUtil.getAppId(context));
        }
        return appInfo;
    }

    public final void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
