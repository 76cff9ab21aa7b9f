/*
 * Holds one stored row: the class name, the duration text in startTime, and the formatted time.
 */
package com.weltetia.app.mall.crash;

public final class CallOnTimeRecord {
	public String startTime;
	public String className;
	public String timeStamp;
}
