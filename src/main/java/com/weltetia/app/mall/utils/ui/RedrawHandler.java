package com.weltetia.app.mall.utils.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Redraws the wheel on the main thread when the scroll threads send message 1.
 */
final class RedrawHandler extends Handler {
	final WheelView wheelView;

	RedrawHandler(WheelView wheelView) {
		super(Looper.getMainLooper());
		this.wheelView = wheelView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			wheelView.invalidate();
		}
	}
}
