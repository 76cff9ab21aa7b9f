/*
 * Worker thread that runs a private list of Runnables in order, and also holds one lazily built
 * shared pool. run keeps this thread's monitor except while waiting: with running set and tasks
 * queued it drains the list, stopping early on a cancel or pause request, then clears running;
 * otherwise it signals the owner idle and waits. Callers add work with addTasks, then call wake.
 */
package com.weltetia.common.utils.threadpool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ChannelSyncListener extends Thread {
	private Base64Util owner;
	private static Base64Util sPool;

	public static synchronized Base64Util getInstance() {
		if (sPool == null) {
			sPool = new Base64Util(2, 2);
			sPool.init();
		}
		return sPool;
	}

	protected List<Runnable> tasks = new ArrayList<Runnable>();
	protected volatile boolean running = false;
	protected boolean cancelRequested = false;
	protected boolean paused = false;
	protected boolean quit = false;

	public ChannelSyncListener(Base64Util agent) {
		this.owner = agent;
	}

	public final void addTasks(Collection tasks) {
		this.tasks.addAll(tasks);
	}

	public final boolean isRunning() {
		return running;
	}

	public final synchronized void wake() {
		running = true;
		this.notify();
	}

	@Override
	public final synchronized void run() {
		android.os.Process
				.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
		try {
			do {
				if (running && tasks.size() != 0) {
					while (true) {
						Runnable e = null;
						if (tasks.size() > 0)
							e = tasks.remove(0);
						if (e == null)
							break;
						e.run();
						// A cancel drops the tasks left after the current one.
						if (cancelRequested) {
							cancelRequested = false;
							if (tasks.size() > 0) {
								tasks.clear();
								break;
							}
						}
						// A pause leaves the rest queued; with running false the next pass waits
						// until wake resumes them.
						if (paused) {
							paused = false;
							if (tasks.size() > 0)
								break;
						}
					}
					running = false;
				} else {
					// No work: tell the pool this worker is idle and sleep until woken
					owner.signalIdle();
					this.wait();
				}
			} while (quit == false);

			quit = false;
		} catch (InterruptedException ignored) {
		}

	}

}
