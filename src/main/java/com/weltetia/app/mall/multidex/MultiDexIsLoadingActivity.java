/*
 * Shows a waiting screen until module setup reports that it is done. onCreate registers a receiver
 * for the "install_finish" and "module_finish" broadcasts, and it starts the DexInstallUtil
 * service intent with ACTION_INIT_MODULE only when DexInstallUtil.isInstalled is already true.
 * When the receiver's onModuleFinish runs, it unregisters itself and posts an InstallFinishTask
 * for this activity on the main-thread handler.
 */
package com.weltetia.app.mall.multidex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.broadcastReceiver.DexInstallBroadCastReceiver;
import com.weltetia.common.utils.DexInstallUtil;

/**
 * 异步MultiDex期间显示的中间页。
 */
public class MultiDexIsLoadingActivity extends Activity {

    private Context context;
    /**
     * Nulled as soon as it is unregistered, so onModuleFinish and onDestroy each unregister it at
     * most once; Android throws IllegalArgumentException when a receiver that is not registered is
     * unregistered.
     */
    private InstallFinishReceiver receiver;
    /**
     * Created in onCreate on the main thread, so tasks posted to it run on the UI thread.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multidex_is_loading);
        context = this;
        handler = new Handler();
        receiver = new InstallFinishReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("install_finish");
        filter.addAction("module_finish");
        registerReceiver(receiver, filter);

        if (DexInstallUtil.isInstalled) {
            Intent bgIntent = DexInstallUtil.createServiceIntent(context);
            bgIntent.setAction("ACTION_INIT_MODULE");
            context.startService(bgIntent);
        }
    }

    /**
     * Sets RESULT_OK before finish() so the activity that started this screen receives that
     * result.
     */
    protected final synchronized void finishWithResult() {
        // set result ok
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    final class InstallFinishReceiver extends DexInstallBroadCastReceiver {

        @Override
        public final void onModuleFinish() {
            // context is this activity, so this is the same registration onDestroy removes;
            // clearing the field makes onDestroy skip a second unregister.
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }
            handler.post(new InstallFinishTask(MultiDexIsLoadingActivity.this));
        }
    }
}
