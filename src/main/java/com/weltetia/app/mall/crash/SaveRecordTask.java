/*
 * Callable that writes one CallRecord's class name, duration and date, creating the table first
 * when CallOnTimeDao is not yet initialized.
 */
package com.weltetia.app.mall.crash;

import java.util.concurrent.Callable;

final class SaveRecordTask implements Callable<Object> {
	final CallRecord record;

	SaveRecordTask(CallRecord record) {
		this.record = record;
	}

	@Override
	public Object call() throws Exception {
		synchronized (this){
		// If init failed, initialized stays false and the next task tries again.
		if(!CallOnTimeDao.initialized){
			CallOnTimeDao.init();
		}
		CallOnTimeDao.saveRecord(record.className,String.valueOf(record.duration),record.date);
		return null;
		}
	}
	
	
}
