/*
 * Loads records off the main thread, then queues setData followed by message 1 on the activity's
 * handler, so the data is in place before the list refreshes.
 */
package com.weltetia.app.mall.crash;

import java.util.List;

class LoadDataTask implements Runnable {

	final JDCallOnTimeActivity activity;

	LoadDataTask(JDCallOnTimeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		final List<CallOnTimeRecord> items = CallOnTimeDao.loadRecords();
		final CallTimeAdapter adapter = activity.adapter;
		activity.handler.post(new Runnable() {
			public void run() {
				adapter.setData(items);
			}
		});
		activity.handler.sendEmptyMessage(1);
	}
}
