/*
 * Background service that takes a crash report from its start intent and hands it to an upload
 * thread, along with the intent's safeMode flag. While it lives it registers the shared
 * BatteryReceiver so the battery level stays current, and it unregisters it on destroy. A "crash"
 * extra is used directly; otherwise a fallback report is rebuilt from separate stack, page and
 * memory extras. stopService posts a stop task to the handler created with the service.
 */
package com.weltetia.common.utils.crash;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.lib.crash.CrashInfo;

import org.json.JSONObject;

public class CrashService extends Service {
	private Handler handler = new CrashServiceHandler(this);

	JSONObject uploadJson;
	CrashInfo crashInfo;
	private BatteryReceiver batteryReceiver;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		batteryReceiver = BatteryReceiver.getInstance();
		registerReceiver(batteryReceiver, batteryFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (batteryReceiver != null) {
			unregisterReceiver(batteryReceiver);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (Log.D) {
			Log.d("Crash", "startService");
		}
		// Without the serialized extra, the fallback report carries the feedback entry "crash info
		// is null"; memInfo is added only when non-empty.
		crashInfo = (CrashInfo)intent.getSerializableExtra("crash");
		if (crashInfo == null) {
            crashInfo = new CrashInfo();
            crashInfo.feedback.put("feedback", "crash info is null");
            crashInfo.crashStack = intent.getStringExtra("crashStack");
            crashInfo.currentPageInfo = intent.getStringExtra("currentPageInfo");
            String memInfo = intent.getStringExtra("MemInfo");
            if (!TextUtils.isEmpty(memInfo)) {
                crashInfo.feedback.put("memInfo", memInfo);
            }
        }
        boolean isSafeMode = intent.getBooleanExtra("safeMode", false);
        crashInfo.bisType = "back";
        new CrashUploadThread(this, isSafeMode).start();
		return START_NOT_STICKY;
	}

	void stopService() {
		handler.post(new CrashPostTask(this));
	}
}
