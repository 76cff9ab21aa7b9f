package com.weltetia.common.gamecharge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Turns the carousel to its next page when the latest turn's message comes due (message what the
 * page it was sent on, obj its time); older messages are dropped.
 */
final class FigureHandler extends Handler {
	private final GameChargeFigureView view;

	FigureHandler(GameChargeFigureView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (view.viewPager.getAdapter() == null || !Long.valueOf(view.lastSwitchTime).equals(msg.obj)) {
			return;
		}
		int count = view.viewPager.getAdapter().getCount();
		if (count > 1) {
			view.viewPager.setCurrentItem((msg.what + 1) % count);
		}
	}
}
