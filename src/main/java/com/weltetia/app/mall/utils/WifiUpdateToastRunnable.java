/*
 * Shows a short toast with a fixed message through the application context; it holds no state, so
 * one instance can be posted repeatedly.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.common.BaseApplication;
import com.weltetia.jdsdk.widget.JDToast;

final class WifiUpdateToastRunnable implements Runnable {
	@Override
	public final void run() {
		JDToast toast = new JDToast(BaseApplication.getInstance(), (byte)2);
		toast.setText("WiFi下已启动智能升级");
		toast.setDuration(0);
		toast.show();
	}
}
