/*
 * Reacts to the site-switch broadcast. Entering the international site cancels all of the app's
 * notifications. The push service is switched to follow the flag. NfcIntentHandleActivity is
 * disabled while on the international site and enabled again when leaving it.
 */
package com.weltetia.app.mall.broadcastReceiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.weltetia.app.mall.nfc.NfcIntentHandleActivity;
import com.weltetia.common.messagecenter.MessageCommonUtils;

/**
 * 切换到全球站时要关掉的一些功能：
 * 1. 推送
 * 2. 唤端
 */
public class GlobalStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without the extra counts as entering the international site, because the
        // default is true.
        boolean isInInterSite = intent.getBooleanExtra("is_in_inter_site", true);
        Log.d("GlobalStateReceiver", "onReceive: " + isInInterSite);
        if (isInInterSite) {
            //切换到全球购的时候取消所有通知
            NotificationManager mng = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mng.cancelAll();
        }
        MessageCommonUtils.switchPushService(isInInterSite);
        ComponentName componentName = new ComponentName(context, NfcIntentHandleActivity.class);
        PackageManager packageManager = context.getPackageManager();

        if (isInInterSite) {
            // The component state is kept by the package manager across restarts. DONT_KILL_APP
            // stops the change from killing the running process.
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        } else {
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }

    }
}
