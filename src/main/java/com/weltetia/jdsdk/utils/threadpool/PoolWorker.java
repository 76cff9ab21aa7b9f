/*
 * A worker thread that runs its own list of tasks in order after it is signalled, then waits
 * again. The running flag is shared with ThreadPool: signal sets it, the end of a batch clears it,
 * and obtainWorker checks it through isRunning to find an idle worker. While waiting, the worker
 * calls back into the pool's signalWorker so a blocked obtainWorker can go on. Callers should call
 * addTasks before signal, because run only drains the list when running is set and the list is
 * non-empty.
 */
package com.weltetia.jdsdk.utils.threadpool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PoolWorker extends Thread {

    protected List<Runnable> tasks = new ArrayList<Runnable>();

    protected boolean running = false;
    protected boolean clearPending = false;
    protected boolean yieldRequested = false;
    protected boolean exitRequested = false;
    private ThreadPool pool;

    /**
     * singleton shared thread pool.
     */
    private static ThreadPool sharedPool;

    /**
     * Builds the pool on first use with maxSize 2 and coreSize 2. The method is static
     * synchronized, so concurrent first callers create and init only one pool.
     */
    public static synchronized ThreadPool getSharedPool() {
        if (sharedPool == null) {
            sharedPool = new ThreadPool(2, 2);
            sharedPool.init();
        }
        return sharedPool;
    }

    public PoolWorker(ThreadPool pool){
        this.pool = pool;
    }

    public void addTasks(Collection tasks){
        this.tasks.addAll(tasks);
    }

    /**
     * Removes from the head, so tasks run in the order they were added. It returns null on an
     * empty list, which ends the drain loop in run.
     */
    protected Runnable takeTask(){
        if(tasks.size() > 0){
            return tasks.remove(0);
        }
        return null;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * The flag is set before notify, so the worker wakes with running already true.
     */
    public synchronized void signal(){
        running = true;
        this.notify();
    }

    /**
     * The worker holds its own monitor the whole time and releases it only inside wait. Because
     * each task runs under that monitor, signal blocks until the worker is waiting again.
     */
    public synchronized void run(){
        Runnable r;
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
        try{
            while(true){
                if (running&&tasks.size() != 0) {
                    while ((r = takeTask()) != null) {
                        r.run();
                        // After the task that just finished, this discards every remaining task
                        // and ends the batch.
                        if (clearPending) {
                            clearPending = false;
                            if (tasks.size() > 0) {
                                tasks.clear();
                                break;
                            }
                        }
                        // This ends the batch early but keeps the remaining tasks in the list for
                        // the next signal.
                        if (yieldRequested) {
                            yieldRequested = false;
                            if (tasks.size() > 0)
                                break;
                        }
                    }
                    running = false;
                }else{
                    // Wakes a pool thread blocked in awaitFreeThread, then releases this monitor
                    // until signal.
                    pool.signalWorker();
                    this.wait();
                }
                // The exit flag is only checked between batches or after a wakeup, never in the
                // middle of a task.
                if(exitRequested) {
                    exitRequested = false;
                    return;
                }
            }
        }catch(InterruptedException e){
        }
    }

}
