/*
 * Prepares the SDK on the event thread. It stores the Context in ClientState, loads or creates the
 * AppInfo record for the configured app id, refreshes its app id, host, port, creation time and
 * package name, and saves it. When the saved record already has a device token, that token is
 * broadcast to the app with action 5, just as after a fresh token reply.
 */
package com.weltetia.jdpush.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.weltetia.jdpush.database.AppInfoCache;
import com.weltetia.jdpush.common.ClientState;
import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdpush.model.entity.AppInfo;
import com.weltetia.jdpush.util.AppUtils;
import com.weltetia.jdpush.util.PushBroadcaster;

import java.util.Date;

public class SdkInitializer {

    private static final String TAG = SdkInitializer.class.getSimpleName();

    /**
     * SDK初始化方法
     *
     * @param context
     */
    public static void init(final Context context) {
        Logger.i(TAG, "init SDK");

        //应用启动，上下文获取，保存在ClientState中
        ClientState.getInstance().setContext(context);

        //查询appinfo
        AppInfo appInfo = null;
        try {
            appInfo = AppInfoCache.getInstance(context).queryAppInfo(AppUtils.getAppId(context));
        } catch (Exception e) {
            // No AppID configured: a new record is used and the block below shows the toast.
        }
        // A failed or empty lookup starts from a blank record, so an earlier device token survives
        // only when the lookup succeeds.
        if (appInfo == null) {
            appInfo = new AppInfo();
        }
        try {
            appInfo.setAppId(AppUtils.getAppId(context));
            appInfo.setHost(AppUtils.getHost(context));
            appInfo.setPort(AppUtils.getPort(context));
            // createTime is reset on every init, even for an existing record.
            appInfo.setCreateTime(String.valueOf(new Date().getTime()));
        } catch (Exception e) {
            // init runs on an event thread, which has no looper to show a toast on
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "没有配置京东云推送的AppID", Toast.LENGTH_SHORT).show();
                }
            });
        }

        // These steps run even after the toast branch, so the record is saved with whatever fields
        // were set before the exception.
        appInfo.setPackageName(AppUtils.getPackageName(context));
        AppInfoCache.getInstance(context).saveAppInfo(appInfo);
        if (!TextUtils.isEmpty(appInfo.getDeviceToken())) {
            PushBroadcaster.sendAppAction(context, 5, appInfo.getDeviceToken());
            Logger.d(TAG, "startSendDT,TO App" + appInfo.getDeviceToken());
        }
    }
}
