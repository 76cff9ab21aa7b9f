/*
 * Same body as InstallSurveyDelayRunnable: it shows the send-fail dialog with the activity's
 * installContent as read at run time.
 */
package com.weltetia.app.mall.coo.comment;

final class InstallSurveyRunnable implements Runnable {
	final SaveResultListener listener;

	InstallSurveyRunnable(SaveResultListener listener) {
		this.listener = listener;
	}

	public final void run() {
		EvaluateActivity.showSendFailDialog(listener.activity, listener.activity.installContent);
	}
}
