/*
 * Keeps one process-wide Tracer, created lazily under a class lock, whose static helpers log at
 * levels 1, 2 and 16 (V, D, E) through a FileLogger. release stops that logger and clears the
 * instance, so the next getInstance builds a fresh one.
 */
package com.tencent.tracer.log;

/**
 * Tracer
 */
public class Tracer extends BaseLogger {

	/**
	 * volatile makes the double-checked lock in getInstance publish a fully built Tracer to other
	 * threads.
	 */
	public static volatile Tracer instance = null;

	public static Tracer getInstance() {
		if (instance == null) {
			synchronized (Tracer.class) {
				if (instance == null) {
					instance = new Tracer();
				}
			}
		}
		return instance;
	}

	/**
	 * Verbose级别日志
	 */
	public final static void verbose(String tag, String message) {
		getInstance().log(1, tag, message, null);
	}

	/**
	 * Debug级别日志
	 */
	public final static void debug(String tag, String message) {
		getInstance().log(2, tag, message, null);
	}

	/**
	 * Error级别日志
	 */
	public final static void error(String tag, String message) {
		getInstance().log(16, tag, message, null);
	}

	/**
	 * Error级别日志
	 */
	public final static void error(String tag, String message, Throwable t) {
		getInstance().log(16, tag, message, t);
	}

	public Tracer() {
		this.logger = new FileLogger(config);
	}

	/**
	 * 释放资源
	 */
	@Override
	public final void release() {
		synchronized (Tracer.class) {
			if (logger != null) {
				logger.cancelScheduledFlush();
				logger.release();
				logger = null;

				instance = null;
			}
		}
	}
}
