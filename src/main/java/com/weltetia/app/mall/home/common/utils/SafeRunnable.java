package com.weltetia.app.mall.home.common.utils;

import com.weltetia.corelib.utils.Log;

/**
 * Runnable whose work, in safeRun, cannot throw into the thread or handler that runs it: whatever
 * it throws is logged and dropped.
 */
public abstract class SafeRunnable implements Runnable {

	@Override
	public final void run() {
		try {
			safeRun();
		} catch (Throwable e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}
	}

	protected abstract void safeRun();
}
