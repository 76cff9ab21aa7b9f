package com.weltetia.app.mall.utils;

import com.weltetia.common.BaseApplication;
import com.weltetia.jdsdk.widget.JDToast;

final class LatestVersionToastRunnable implements Runnable {
    final UpdateInitialization updateInitialization;

	LatestVersionToastRunnable(UpdateInitialization paramUpdateInitialization) {
		this.updateInitialization = paramUpdateInitialization;
	}

	@Override
	public final void run() {
		JDToast localJDToast = new JDToast(BaseApplication.getInstance(), (byte)2);
		localJDToast.setText("该版本已是最新版本");
		localJDToast.setDuration(0);
		localJDToast.show();
	}
}
