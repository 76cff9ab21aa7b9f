package com.tencent.tracer.log;

/**
 * 空日志记录器
 * 
 */
public final class NullLogger extends AbstractLogger {

	/**
	 * 全局唯一空日志记录器
	 */
	public final static NullLogger NO_OP = new NullLogger();

	/*
	 * (non-Javadoc)
	 * @see com.tencent.tracer.log.AbstractLogger#print(int, java.lang.Thread,
	 * long, java.lang.String, java.lang.String, java.lang.Throwable)
	 */
	@Override
	protected final void print(int level, Thread thread, long time, String tag, String msg, Throwable t) {
		// no op
	}
}
