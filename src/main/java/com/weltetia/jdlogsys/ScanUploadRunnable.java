/*
 * Runs an upload check of cached log files whenever it is posted.
 */
package com.weltetia.jdlogsys;

class ScanUploadRunnable implements Runnable {
	final JDLogSysImpl jdLogSys;

	ScanUploadRunnable(JDLogSysImpl jdLogSys) {
		this.jdLogSys = jdLogSys;
	}

	@Override
	public void run() {
		jdLogSys.uploadCachedFiles();
	}
}
