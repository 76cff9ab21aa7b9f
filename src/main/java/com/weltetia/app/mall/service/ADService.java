package com.weltetia.app.mall.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.weltetia.app.mall.ad.StartImageManager;
import com.weltetia.corelib.utils.Log;

/**
 * 回到前台且离开足够久时由 AppForegroundHandler 启动：重新请求开机广告，请求发出后即停止。
 * The intent carries foreToBackTime, the moment the app went to background.
 */
public class ADService extends Service {
	private static final String TAG = "ADService";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (Log.D && intent != null) {
			Log.d(TAG, "refresh start image, in background since " + intent.getLongExtra("foreToBackTime", 0L));
		}
		// The request runs on the HttpGroup pool, so the service need not stay.
		StartImageManager.getInstance().requestStartImage();
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
