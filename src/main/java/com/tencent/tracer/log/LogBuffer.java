/*
 * Thread-safe FIFO of log lines with a running total of their lengths. append adds a line and
 * returns the new total. clear polls out entries and subtracts each length, so size follows what
 * is queued.
 */
package com.tencent.tracer.log;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class LogBuffer implements Iterable<String> {

	private ConcurrentLinkedQueue<String> queue = null;

	/**
	 * Counts chars (String.length), not bytes.
	 */
	private AtomicInteger sizeCounter = null;

	public LogBuffer() {
		queue = new ConcurrentLinkedQueue<String>();
		sizeCounter = new AtomicInteger(0);
	}

	public final int append(String str) {
		int size = str.length();
		queue.add(str);
		return sizeCounter.addAndGet(size);
	}

	public final int size() {
		return sizeCounter.get();
	}

	public final void clear() {
		// Empties the queue and subtracts each removed line from the count.
		String str;
		while ((str = queue.poll()) != null) {
			sizeCounter.addAndGet(-str.length());
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Iterable#iterator()
	 */
	@Override
	public final Iterator<String> iterator() {
		// A ConcurrentLinkedQueue iterator does not throw ConcurrentModificationException while
		// other threads append.
		return queue.iterator();
	}
}
