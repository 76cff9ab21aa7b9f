/*
 * Rate limiter for config refreshes. The first call is always due. Later calls are due only once
 * more than the interval has passed since the last due answer, and each due answer restarts the
 * wait.
 */
package com.weltetia.app.mall.aura.internal;

public class RequestThrottle {
	private long lastCheckTime;
	// 单位毫秒，默认5分钟
	private long intervalMillis = 5 * 60 * 1000;
	
	public void setIntervalMillis(long intervalMillis) {
		this.intervalMillis = intervalMillis;
	}

	public boolean isRefreshDue() {
		if (lastCheckTime == 0) {
			lastCheckTime = System.currentTimeMillis();
			return true;
		}
		long now = System.currentTimeMillis();
		if ((now - lastCheckTime) > intervalMillis) {
			lastCheckTime = System.currentTimeMillis();
			return true;
		} else {
			return false;
		}
	}

}
