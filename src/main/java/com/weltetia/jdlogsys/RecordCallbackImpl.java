/*
 * Posts the shared upload scan to the handler whenever the writer reports a rollover.
 */
package com.weltetia.jdlogsys;

import com.weltetia.jdlogsys.cache.RollOverListener;

class RecordCallbackImpl implements RollOverListener {
	final JDLogSysImpl jdLogSys;

	RecordCallbackImpl(JDLogSysImpl jdLogSys) {
		this.jdLogSys = jdLogSys;
	}

	@Override
	public void onRollOver() {
		if (jdLogSys.handler != null) {
			jdLogSys.handler.post(jdLogSys.scanUploadRunnable);
		}
	}
}
