/*
 * Callback a writer invokes after switching to a new log file.
 */
package com.weltetia.jdlogsys.cache;

public interface RollOverListener {
	public void onRollOver();
}
