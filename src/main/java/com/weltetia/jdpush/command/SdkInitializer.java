/*
 * Stores the Context in RuntimeState, which PushHandler and RuntimeState read later. It then loads
 * the AppInfo saved for the manifest app id, or creates one, and copies the app id, host, port and
 * a fresh create time from the manifest. The create time is reset on every call, even for a stored
 * record. Finally it sets the package name and saves the record.
 */
package com.weltetia.jdpush.command;

import android.content.Context;
import android.widget.Toast;

import com.weltetia.jdpush.core.RuntimeState;
import com.weltetia.jdpush.db.DeviceDao;
import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdpush.packet.model.AppInfo;
import com.weltetia.jdpush.util.ManifestUtil;

import java.util.Date;

/**
 * 
 * DESC : 为了隐藏相关细节处理，提供的初始化类的入口，需要外部传递相关参数
 */
public class SdkInitializer {
    private static final String TAG = SdkInitializer.class.getSimpleName();

    /**
     * 
     * 功能描述：//保存 Context，并把配置中的应用信息写入存储
     */

    public static synchronized void init(Context context) {
        Logger.i(TAG, "init SDK");
        RuntimeState.getInstance().setContext(context);
        AppInfo appInfo =
                DeviceDao.getInstance(context).queryAppInfo(
                        ManifestUtil.getAppId(context));

        if (appInfo == null) {
            appInfo = new AppInfo();
        }
        try {
            appInfo.setAppId(ManifestUtil.getAppId(context));
            appInfo.setHost(ManifestUtil.getHost(context));
            appInfo.setPort(ManifestUtil.getPort(context));
            appInfo.setCreateTime(String.valueOf(new Date().getTime()));
        } catch (Exception e) {
            // If a manifest read throws, this toast shows and the remaining fields in the try stay
            // unset, but the package name is still set and the record is still saved.
            Toast.makeText(context, "没有配置京东云推送的AppID", Toast.LENGTH_SHORT).show();
        }
        appInfo.setPackageName(ManifestUtil.getPackageName(context));

        DeviceDao.getInstance(context).saveAppInfo(appInfo);
    }
}
