package com.weltetia.app.mall.plug.framework.download2;

/**
 * A request in the download queue: its type and mark (for cleanRequest), the byte it resumes
 * from, and whether it was stopped. Earlier requests come first.
 */
public abstract class RequestEntry implements Comparable<RequestEntry> {

	private static long sequence = 0;

	public int _type;
	public String _mark = "";
	public long start;
	private volatile boolean stop;
	private final long order;

	protected RequestEntry() {
		synchronized (RequestEntry.class) {
			order = sequence++;
		}
	}

	public boolean isStop() {
		return stop;
	}

	public void setStop(boolean stop) {
		this.stop = stop;
	}

	@Override
	public int compareTo(RequestEntry another) {
		return Long.compare(order, another.order);
	}
}
