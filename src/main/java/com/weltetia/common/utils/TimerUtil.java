/*
 * Static start and end millisecond times that callers set, read back as whole elapsed seconds.
 */
package com.weltetia.common.utils;

import com.weltetia.corelib.utils.Log;

public class TimerUtil {

	public static long startTime = 0;
	public static long endTime = 0;

	public static long getElapsedSeconds() {
		if (Log.D) {
			System.out.println("TimerUntil startTime=" + startTime
					+ "\tendTime=" + endTime);
		}
		// Truncates to whole seconds and never goes below 0. For example, start 1000 and end 3500
		// give 2, and an end before the start gives 0.
		return (endTime - startTime) / 1000 > 0 ? (endTime - startTime) / 1000
				: 0;
	}
}
