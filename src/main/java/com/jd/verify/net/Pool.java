/*
 * Lazily created singleton wrapping one cached thread pool, so all submitted tasks share threads
 * that are reused and added on demand.
 */
package com.jd.verify.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 线程池单例
 */
public class Pool {
	private ExecutorService threadPool = Executors.newCachedThreadPool();
	private Pool() {
	}

	public static Pool getInstance() {
		return Pool.SingleHolder.sInstance;
	}

	/**
	 * The returned Future lets the caller wait on the task or cancel it.
	 */
	public Future executeOnExecutor(Runnable task){
		return threadPool.submit(task);
	}

	/**
	 * Holder idiom: the Pool is built when getInstance first touches this class, and class
	 * initialization runs only once.
	 */
	private static class SingleHolder {
		private static Pool sInstance = new Pool();
	}
}
