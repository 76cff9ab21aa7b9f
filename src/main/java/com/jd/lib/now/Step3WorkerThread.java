/*
 * Runs activity.connect with the value given at construction on its own thread, off the UI thread.
 */
package com.jd.lib.now;

final class Step3WorkerThread extends Thread {

	final Step3Activity activity;
	final String value;

	Step3WorkerThread(Step3Activity activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void run() {
		activity.connect(this.value);
	}

}
