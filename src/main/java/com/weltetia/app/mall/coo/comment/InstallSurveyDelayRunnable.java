/*
 * Runnable that shows the send-fail dialog for the listener's activity, reading installContent
 * when it runs rather than when it is built.
 */
package com.weltetia.app.mall.coo.comment;

final class InstallSurveyDelayRunnable implements Runnable {
	final SaveResultListener listener;

	InstallSurveyDelayRunnable(SaveResultListener listener) {
		this.listener = listener;
	}

	public final void run() {
		EvaluateActivity.showSendFailDialog(listener.activity, listener.activity.installContent);
	}
}
