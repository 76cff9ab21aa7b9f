/*
 * Queues submitted tasks for a background thread that the first post creates, or runs them
 * directly on the caller when the homeUseSubThread preference is not true. The stopped object
 * serves both as the worker's wait lock and as its stop flag.
 */
package com.weltetia.app.mall.home.taskqueue;

import com.weltetia.app.mall.utils.CommonUtil;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 子线程执行类
 *
 */
public class ThreadedTaskRunner {

	/**
	 * 待执行的任务队列
	 */
	protected Queue<Runnable> taskQueue = new LinkedBlockingDeque<Runnable>();
	/**
	 * 执行任务的子线程
	 */
	protected Thread workerThread = null;
	/**
	 * 子线程等待/唤醒所用的锁，同时作为停止标志
	 */
	AtomicBoolean stopped = new AtomicBoolean(false);

	/**
	 * 提交任务线程
	 */
	public void post(Runnable runnable) {
		if (runnable != null) {
			// The preference is read on every post and defaults to true when unset, so a change
			// applies from the next task on.
			if(this.useSubThread()){
				this.taskQueue.offer(runnable);
				if (workerThread == null) {
					this.startWorker();
				}
				// The notify wakes a worker that is waiting on an empty queue; it must be called
				// while holding the lock, or it throws.
				synchronized (stopped) {
					stopped.notify();
				}
			} else {
				runnable.run();
			}
		}
	}
	
	/**
	 * 是否采用异步子线程，缺省采用
	 */
	private boolean useSubThread(){
		return CommonUtil.getJdSharedPreferences().getString("homeUseSubThread", "true").equalsIgnoreCase("true");
	}
	
	/**
	 * 开启子线程
	 */
	private void startWorker() {
		this.workerThread = new Thread(new QueueWorker(this));
		this.workerThread.start();
	}

}
