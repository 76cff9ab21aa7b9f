/*
 * Runnable that either starts JDPushService, passing the device uuid in its extras, or, when that
 * service already runs in this app, pings the SDK receiver with command 4 and rebroadcasts the
 * cached device token to the app as action 5. Token lookup uses the app id from manifest meta-data
 * as the cache key; nothing is sent when there is no cached entry or the token is empty.
 */
package com.weltetia.jdpush.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.jdpush.JDPushService;
import com.weltetia.jdpush.database.AppInfoCache;
import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdpush.model.entity.AppInfo;

public final class ServiceStarter implements Runnable {
    private static final String TAG = ServiceStarter.class.getSimpleName();

    Context mContext;
    String deviceUuid;

    public ServiceStarter(Context mContext, String deviceUuid) {
        this.mContext = mContext;
        this.deviceUuid = deviceUuid;
    }

    @Override
    public void run() {
        /**
         * 1.开启云推送服务
         */
        if (!AppUtils.isServiceRunning(mContext, JDPushService.class)) {
            Logger.i(TAG, "Push service is not running, starting...");
            Intent pushService = new Intent(mContext, JDPushService.class);
            Bundle bundle = new Bundle();
            // The extra key is spelled DeiveUuid, so the service must read it with the same
            // spelling.
            bundle.putString("DeiveUuid", deviceUuid);
            pushService.putExtras(bundle);
            mContext.startService(pushService);
        } else {
            PushBroadcaster.sendMsgToSdk(mContext, null, 4);
            /**
             * 2.回调DeviceToken
             */
            AppInfoCache appInfoCache = AppInfoCache.getInstance(mContext);
            AppInfo appInfo = appInfoCache.getAppInfo(AppUtils.getAppId(mContext));
            if (appInfo != null) {
                String token = appInfo.getDeviceToken();
                if (!TextUtils.isEmpty(token)) {
                    PushBroadcaster.sendAppAction(mContext, 5, token);
                    Logger.d(TAG, "startSendDT,TO App" + token);
                }
            }
        }
    }
}
