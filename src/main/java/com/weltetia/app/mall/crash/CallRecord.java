/*
 * Timing sample for one class: running it stamps endTime, computes the duration from startTime and
 * passes a SaveRecordTask for itself to d.a.
 */
package com.weltetia.app.mall.crash;

import a.d;

import java.util.Date;

public final class CallRecord implements Runnable {
	public String className;
	public long startTime;
	public long endTime;
	public long duration;
	public Date date;
	
	public final void run() {
		endTime = System. currentTimeMillis();
		// Example: startTime 1000 and endTime 1250 give a duration of 250.
		duration = endTime - startTime;
		d.a(new SaveRecordTask(this), d.bP);
	}
}
