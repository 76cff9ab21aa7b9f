package com.weltetia.app.mall.crash;

import java.util.List;

final class LoadRecordsTask implements Runnable {
	
	final JDCallOnTimeActivity activity;

	LoadRecordsTask(JDCallOnTimeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs on a worker thread. The adapter receives the data here but is redrawn only when message
	 * 1 is handled.
	 */
	public final void run() {
		List<CallOnTimeRecord> data = CallOnTimeDao.loadRecords();
		activity.adapter.setData(data);
		activity.handler.sendEmptyMessage(1);
	}
}
