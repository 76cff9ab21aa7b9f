/*
 * Keeps a process-wide flag for whether the device reports low storage. register installs one
 * receiver on the application context, onReceive sets or clears the flag on the low and ok
 * broadcasts, and isStorageLow reads it.
 */
package com.weltetia.common.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听设备存储空间不足 / 恢复，记录当前状态
 */
public class StorageReceiver extends BroadcastReceiver {

    /**
     * volatile because onReceive writes it while callers of isStorageLow may read it on other
     * threads.
     */
    private static volatile boolean storageLow;
    private static StorageReceiver receiver;

    /**
     * 只注册一次
     */
    public static synchronized void register(Context context) {
        // Together with synchronized, this check makes every call after the first do nothing, even
        // when the calls come from several threads.
        if (receiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_OK);
        receiver = new StorageReceiver();
        // The application context is used, so the registration does not depend on the caller's
        // lifetime.
        context.getApplicationContext().registerReceiver(receiver, filter);
    }

    /**
     * 设备存储空间是否不足
     */
    public static boolean isStorageLow() {
        return storageLow;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_DEVICE_STORAGE_LOW.equals(intent.getAction())) {
            storageLow = true;
        } else if (Intent.ACTION_DEVICE_STORAGE_OK.equals(intent.getAction())) {
            storageLow = false;
        }
    }
}
