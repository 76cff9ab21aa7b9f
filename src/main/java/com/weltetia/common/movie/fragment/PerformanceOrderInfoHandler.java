/*
 * Handler for the order-info fragment that calls bindOrderData on message 1 and ignores every
 * other message, so binding runs on this handler's thread.
 */
package com.weltetia.common.movie.fragment;

import android.os.Handler;
import android.os.Message;

final class PerformanceOrderInfoHandler extends Handler {

	final PerformanceOrderInfoFragment fragment;

	PerformanceOrderInfoHandler(PerformanceOrderInfoFragment f) {
		super();
		fragment = f;
	}

	@Override
	public final void handleMessage(Message message) {
		final int what = message.what;
		switch (what) {
		case 1:
			fragment.bindOrderData();
			break;

		default:
			break;
		}
	}
}
