/*
 * Runs each task on a newly started thread; nothing is pooled or reused.
 */
package com.weltetia.app.mall.plug.framework.plug.center;

/**
 * 功能：在新线程中执行任务
 */
public class PlugThreadPool {
	
	public static void exec(Runnable r) {
		Thread t = new Thread(r);
		t.start();
	}
	
	public static void exec(Thread t) {
		t.start();
	}
}
