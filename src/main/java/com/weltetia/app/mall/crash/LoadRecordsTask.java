package com.weltetia.app.mall.crash;

import java.util.List;

final class LoadRecordsTask implements Runnable {
	
	final JDCallOnTimeActivity activity;

	LoadRecordsTask(JDCallOnTimeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs on a worker thread. The adapter receives the data on the handler's thread and is redrawn
	 * only when message 1 is handled.
	 */
	public final void run() {
		final List<CallOnTimeRecord> data = CallOnTimeDao.loadRecords();
		final CallTimeAdapter adapter = activity.adapter;
		activity.handler.post(new Runnable() {
			public void run() {
				adapter.setData(data);
			}
		});
		activity.handler.sendEmptyMessage(1);
	}
}
