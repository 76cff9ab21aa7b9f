/*
 * Keeps a set of ChannelSyncListener worker threads and a priority queue of task lists. init marks
 * the pool started, then starts coreWorkers workers and a CpaConfig thread given this pool.
 * execute wraps one Runnable in a PriorityList of the given priority and offers it to the queue,
 * and pollTask removes the head. obtainWorker hands out a worker that isn't running, creates one
 * while below maxWorkers, and otherwise blocks until a worker calls signalIdle.
 */
package com.weltetia.common.utils.threadpool;

import com.weltetia.common.utils.Prioritized;
import com.weltetia.common.utils.PriorityList;

import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.Vector;

public final class Base64Util {
	protected Vector workers = new Vector();
	protected boolean started = false;
	protected boolean idleSignal = false;
	protected PriorityQueue<Prioritized> priorityQueue = new PriorityQueue<Prioritized>();
	protected int maxWorkers = 2;
	protected int coreWorkers = 2;

	public final void init() {
		this.started = true;
		ChannelSyncListener worker = null;
		for (int channelUnitAgent = 0; channelUnitAgent < this.coreWorkers; ++channelUnitAgent) {
			worker = new ChannelSyncListener(this);
			worker.setName("ThreadPool_" + channelUnitAgent);
			worker.start();
			worker.setPriority(Thread.MAX_PRIORITY);
			this.workers.add(worker);
		}

		new CpaConfig(this).start();
	}

	protected final synchronized void signalIdle() {
		this.idleSignal = true;
		this.notify();
	}

	// Waits until a worker reports idle or the pool has room; false if interrupted
	private synchronized boolean awaitAvailable() {
		this.idleSignal = false;

		// With two of two workers and no idle signal this waits; any wake returns true so
		// obtainWorker scans again.
		while (!this.idleSignal && this.workers.size() >= this.maxWorkers) {
			try {
				this.wait();
			} catch (InterruptedException e) {
				return false;
			}
		}

		return true;
	}

	public final ChannelSyncListener obtainWorker() {
		do {
			Iterator iterator = this.workers.iterator();

			while (iterator.hasNext()) {
				ChannelSyncListener worker = (ChannelSyncListener) iterator
						.next();
				if (worker.isRunning() == false)
					return worker;
			}

			if (this.workers.size() < this.maxWorkers) {
				ChannelSyncListener newWorker = new ChannelSyncListener(this);
				newWorker.start();
				this.workers.add(newWorker);
				return newWorker;
			}
		} while (this.awaitAvailable());

		return null;
	}

	public final synchronized void execute(Runnable task,
			int priority) {
		PriorityList list = new PriorityList(priority);
		list.add(task);
		this.enqueue(list);
	}

	private synchronized void enqueue(Prioritized taskList) {
		this.priorityQueue.offer(taskList);
		// notify needs the queue's own monitor, which the method-level lock on this pool doesn't
		// give.
		synchronized (this.priorityQueue) {
			this.priorityQueue.notify();
		}
	}

	/**
	 * Returns null when the queue is empty.
	 */
	final synchronized Prioritized pollTask() {
		return this.priorityQueue.poll();
	}

	public Base64Util(int coreSize, int maxSize) {
	}
}
