/*
 * Shows a server error message as a long toast on the movie activity. OrderSubmitHttpListener
 * posts it so the toast runs on the handler's thread.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.jdsdk.widget.ToastUtils;

final class ErrorToastRunnable implements Runnable {
	final OrderSubmitHttpListener listener;
	final String message;

	ErrorToastRunnable(OrderSubmitHttpListener listener, String message) {
		this.listener = listener;
		this.message = message;
	}

	@Override
	public final void run() {
		ToastUtils.longToast(listener.fragment.movieActivity, message);
	}
}
