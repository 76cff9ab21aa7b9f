/*
 * Background save of one timer sample: it initializes the DAO on first use, then stores the class
 * name, the duration as text, and the start date.
 */
package com.weltetia.app.mall.crash;

import java.util.concurrent.Callable;

class ReportTask implements Callable<Object> {
	final CallTimer timer;

	ReportTask(CallTimer timer) {
		this.timer = timer;
	}

	@Override
	public Object call() throws Exception {
		synchronized (this) {
			if (!CallOnTimeDao.initialized) {
				CallOnTimeDao.init();
			}
			CallOnTimeDao.saveRecord(timer.className, String.valueOf(timer.duration), timer.startDate);
			return null;
		}
	}

}
