/*
 * Bound service that gives clients its single MallCore binder and, on each bind, stores itself in
 * MallCore's static context field first.
 */
package com.weltetia.app.mall.framework;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.weltetia.corelib.utils.Log;

public class MyRemoteService extends Service {

	private MallCore mallServer = new MallCore();

	@Override
	public IBinder onBind(Intent intent) {
		Log.i("MyRemoteService", "onBind");
		MallCore.context = this;
		return mallServer;
	}

	@Override
	public void onRebind(Intent intent) {
		Log.i("MyRemoteService", "onRebind");
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.i("MyRemoteService", "onUnbind");
		// Returning false tells the system not to call onRebind for later clients.
		return false;
	}
}
