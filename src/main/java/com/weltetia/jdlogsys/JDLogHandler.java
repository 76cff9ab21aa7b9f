/*
 * Routes JDLogSysImpl's delayed messages on the given looper: the later-upload code rescans cached
 * files, both timeout codes rotate and upload, and the retry code re-runs service setup; other
 * codes are ignored.
 */
package com.weltetia.jdlogsys;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class JDLogHandler extends Handler {
	final JDLogSysImpl jdLogSys;

	JDLogHandler(JDLogSysImpl jdLogSys, Looper looper) {
		super(looper);
		this.jdLogSys = jdLogSys;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case JDLogSysImpl.TYPE_CHECK_LATER_UPLOAD:
			jdLogSys.uploadCachedFiles();
			break;
		case JDLogSysImpl.TYPE_CHECK_TIME_OUT:
			jdLogSys.timeOverUpload();
			break;
		case JDLogSysImpl.TYPE_CHECK_TIME_OUT_FIRST:
			jdLogSys.timeOverUpload();
			break;
		case JDLogSysImpl.TYPE_CHECK_RETRY:
			jdLogSys.setServiceParam();
			break;

		default:
			break;
		}
	}
}
