/*
 * Shows a short toast with a fixed message. It uses the application context, so it can run without
 * a current activity.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.common.BaseApplication;
import com.weltetia.jdsdk.widget.JDToast;

final class LatestVersionToastRunnable implements Runnable {
    final UpdateInitialization updateInitialization;

	LatestVersionToastRunnable(UpdateInitialization initialization) {
		this.updateInitialization = initialization;
	}

	@Override
	public final void run() {
		JDToast toast = new JDToast(BaseApplication.getInstance(), (byte)2);
		toast.setText("该版本已是最新版本");
		toast.setDuration(0);
		toast.show();
	}
}
