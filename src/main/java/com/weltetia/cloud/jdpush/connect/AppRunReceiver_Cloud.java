/*
 * Receiver for the app-run broadcast; it reads the integer "action" extra, defaulting to 0, and
 * its private constructor keeps creation inside this class.
 */
package com.weltetia.cloud.jdpush.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * APP是否存活状态广播
 *
 */
public class AppRunReceiver_Cloud extends BroadcastReceiver {

	private AppRunReceiver_Cloud() {

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if("com.weltetia.cloud.push.msg.apprun.action".equals(intent.getAction())){
			intent.getIntExtra("action", 0);
		}
	}

}
