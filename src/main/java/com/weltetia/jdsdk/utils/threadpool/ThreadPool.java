/*
 * Keeps a set of PoolWorker threads and a priority queue of pending tasks. init starts coreSize
 * workers and an HttpErrorHandler thread that is given this pool. obtainWorker returns the first
 * worker that is not running. If none is free, it starts a new worker while the pool is below
 * maxSize, and otherwise it blocks until a worker calls signalWorker. Tasks enter pendingTasks
 * through execute or enqueue, ordered by PriorityTask's ordering, and pollTask removes the head.
 */
package com.weltetia.jdsdk.utils.threadpool;

import com.weltetia.jdsdk.utils.PriorityTask;
import com.weltetia.jdsdk.utils.PriorityTaskGroup;

import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.Vector;

public class ThreadPool {


    protected Vector threads = new Vector();
    protected boolean initialized = false;
    protected boolean signaled = false;
    protected PriorityQueue<PriorityTask> pendingTasks;
    protected int maxSize;
    protected int coreSize;

    public ThreadPool(int maxSize, int coreSize) {
        pendingTasks = new PriorityQueue<PriorityTask>();
        this.maxSize = maxSize;
        this.coreSize = coreSize;
    }


    public void init() {
        initialized = true;
        for (int i = 0; i < coreSize; i++) {
            PoolWorker worker = new PoolWorker(this);
            worker.setName("ThreadPool_"+i);
            worker.start();
            worker.setPriority(Thread.MAX_PRIORITY);
            threads.add(worker);
        }
        new HttpErrorHandler(this).start();


    }

    public int getPoolSize() {
        return threads.size();
    }

    protected synchronized void signalWorker() {
        signaled = true;
        this.notify();
    }

    /**
     * signaled is cleared first, so only a signal that arrives after this call ends the wait. The
     * wait also ends if the pool has shrunk below maxSize. It returns false on interrupt, which
     * makes obtainWorker return null.
     */
    protected synchronized boolean awaitFreeThread() {
        signaled = false;
        try {
            while (true) {
                if(signaled || getPoolSize() < maxSize)
                    break;
                wait();
            }
        } catch (InterruptedException e) {
            return false;
        }
        return true;
    }

    public PoolWorker obtainWorker() {
        PoolWorker worker = null;
        do {
            Iterator iterator = threads.iterator();
            while (iterator.hasNext()) {
                worker = (PoolWorker) iterator.next();
                if (!worker.isRunning()) {
                    return worker;
                }
            }
            // For example, with maxSize 2 and both workers running, no thread is created and the
            // loop waits in awaitFreeThread before scanning again.
            if (getPoolSize() < maxSize) {
                worker = new PoolWorker(this);
                worker.start();
                threads.add(worker);
                return worker;
            }
        } while (awaitFreeThread());
        return null;
    }

    public synchronized void execute(Runnable r, int priority) {
        // Wraps the single runnable in a group that carries the given priority, so it can be
        // ordered in the queue.
        PriorityTaskGroup task = new PriorityTaskGroup(priority);
        task.add(r);
        enqueue(task);
    }


    /**
     * Calling notify on pendingTasks requires holding that object's monitor, hence the nested
     * block. It wakes one thread waiting on the queue object.
     */
    public synchronized void enqueue(PriorityTask r) {
        pendingTasks.offer(r);
        synchronized (pendingTasks) {
            pendingTasks.notify();
        }
    }

    /**
     * Returns null when the queue is empty.
     */
    final synchronized PriorityTask pollTask() {
        return pendingTasks.poll();
    }
}
