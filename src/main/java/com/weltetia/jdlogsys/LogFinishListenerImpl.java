/*
 * Turns upload results from the finish broadcast into JDLogSysImpl actions: a success deletes the
 * file, failures retry a limited number of times, and a finished batch schedules the next check.
 */
package com.weltetia.jdlogsys;

import com.weltetia.jdlogsys.broadcast.LogFinishBroadCastReceiver;

class LogFinishListenerImpl implements LogFinishBroadCastReceiver.FinishListener {
	final JDLogSysImpl jdLogSys;

	LogFinishListenerImpl(JDLogSysImpl jdLogSys) {
		this.jdLogSys = jdLogSys;
	}

	@Override
	public void onUploadSuccess(String fileName) {
		jdLogSys.deleteFileDelayed(fileName, 10000L);
	}

	@Override
	public void onUploadFailure(String fileName) {
		// Counts failures in a row for the same file: the first two each schedule a retry in 30
		// seconds, the third stops retrying, and a different file resets the count to 1.
		if (fileName.equals(jdLogSys.lastErrorMessage)) {
			jdLogSys.sameErrorCount++;
		} else {
			jdLogSys.lastErrorMessage = fileName;
			jdLogSys.sameErrorCount = 1;
		}
		if (jdLogSys.sameErrorCount < 3) {
			jdLogSys.scheduleUpload(30000L);
		}
	}

	@Override
	public void onFinishAll() {
		jdLogSys.scheduleUpload(JDLogSysImpl.TIMEOUT_UPLOAD_TIME);
	}

	@Override
	public void onDetailMessage(String fileName) {
		jdLogSys.deleteFileDelayed(fileName, 0);
	}
}
