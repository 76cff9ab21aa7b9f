/*
 * Binds the activity to FontDownloadService: on connection it stores the service on the activity
 * and registers a DownloadEventRelay, so download events reach FontHandler.
 */
package com.weltetia.app.mall.font;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.weltetia.corelib.utils.Log;

final class DownloadServiceConnection implements ServiceConnection {
	final FontSettingActivity activity;
	
	DownloadServiceConnection(FontSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		// A binder of any other type is ignored and leaves downloadService null, which FontHandler
		// checks before it starts or cancels downloads.
		if (service instanceof FontDownloadService.DownloadBinder) {
			activity.downloadService = ((FontDownloadService.DownloadBinder) service).getService();
			activity.downloadService.setDownloadListener(new DownloadEventRelay(this));
		}
	}
	
	@Override
	public final void onServiceDisconnected(ComponentName name) {
		if (Log.D) {
			Log.d(activity.TAG, "--- onServiceDisconnected----");
		}
	}
}
