/*
 * Runs module actions one intent at a time on the IntentService worker thread. ACTION_INIT_MODULE
 * runs CommonInitHelper.init with the application context and then broadcasts "module_finish", the
 * action the loading screen listens for. ACTION_FINISH_SERVER_CONFIG only logs, and intents that
 * are null or have an empty action are ignored.
 */
package com.weltetia.app.mall.multidex;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.common.CommonInitHelper;
import com.weltetia.corelib.utils.Log;

public class MultidexFinishedService extends IntentService {
    public final static String TAG = MultidexFinishedService.class.getSimpleName();

    public MultidexFinishedService() {
        super("MultidexFinishedService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // If the process dies before onHandleIntent returns, the system restarts the service and
        // delivers the same intent again, so init can run a second time.
        return START_REDELIVER_INTENT;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d("async_dex","MultidexFinishedService onHandleIntent,process Id:"+android.os.Process.myPid());

        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        String action = intent.getAction();

        //初始化操作
        if ("ACTION_INIT_MODULE".equals(action)) {
            Log.d("async_dex","MultidexFinishedService ACTION_INIT_MODULE");
            CommonInitHelper.init(getApplicationContext());
            Log.d("async_dex","MultidexFinishedService finish init");
            // Sent only after init returns, so a listener that reacts to "module_finish" sees init
            // already complete.
            sendBroadcast(new Intent("module_finish"));
            return;
        }

        if ("ACTION_FINISH_SERVER_CONFIG".equals(action)) {
            Log.d("async_dex","MultidexFinishedService ACTION_FINISH_SERVER_CONFIG");
            return;
        }
    }
}
