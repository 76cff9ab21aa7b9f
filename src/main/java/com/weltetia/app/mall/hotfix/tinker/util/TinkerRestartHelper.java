/*
 * Two pieces meant to be used together: a caller checks isInBackground first, and when it returns
 * false builds a ScreenOffRestarter with the application context and a callback that runs at the
 * next screen-off.
 */
package com.weltetia.app.mall.hotfix.tinker.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.weltetia.common.utils.ProcessUtil;

/**
 * 补丁成功后重启进程的时机：应用在后台时立即重启，否则等到屏幕关闭。
 */
public class TinkerRestartHelper {

    public static boolean isInBackground() {
        return !ProcessUtil.isAppInForeground();
    }

    public interface ScreenOffCallback {
        void onScreenOff();
    }

    /**
     * Registers itself for ACTION_SCREEN_OFF on creation (that broadcast reaches only receivers
     * registered at runtime) and calls the callback once, at the first screen-off.
     */
    public static class ScreenOffRestarter extends BroadcastReceiver {
        private final ScreenOffCallback callback;

        public ScreenOffRestarter(Context appContext, ScreenOffCallback callback) {
            this.callback = callback;
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            // Registration happens in the constructor, so creating the object is enough to start
            // listening.
            appContext.registerReceiver(this, filter);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                // Unregistered before the callback runs, so a later screen-off never calls it
                // again; this uses the application context, so the constructor must have been
                // given that same context.
                context.getApplicationContext().unregisterReceiver(this);
                callback.onScreenOff();
            }
        }
    }
}
