/*
 * Holds a priority queue of pending download requests, served by a fixed array of worker threads.
 * The constructor creates the queue and the thread array before starting the threads. getInstance
 * builds a fresh instance whenever none exists or the current one has isStop set. The cleanRequest
 * methods rebuild the queue without the matching entries while holding the instance lock, then
 * call startrequest on each worker. Queued elements are cast to both RequestEntry and
 * DownloadedAble, so anything queued has to be both.
 */
package com.weltetia.app.mall.plug.framework.download2;

import com.weltetia.app.mall.plug.framework.plug.PlugItem;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PlugInstallService {

    // 默认的工作线程数
    private static final int WORKER_THREAD_NUM = 1;
    // 工作线程
    private ThreadSend[] _workerThreads;

    private static PlugInstallService instance;

    PlugItem plugItem;

    public Hashtable hashTable = new Hashtable();

    
    public static boolean mustDirectConnect=false;

    /**
     * It is created without a comparator, so it uses natural ordering and every element offered
     * must be Comparable.
     */
    private PriorityBlockingQueue _pendingRequests;

    public void add(PlugItem entity) {

    }

    /**
     * The method is synchronized on the service, so it cannot run while either cleanRequest method
     * is rebuilding the queue.
     */
    synchronized private DownloadedAble poll(long timeout, TimeUnit unit) throws InterruptedException {
        return (DownloadedAble) _pendingRequests.poll(100, TimeUnit.MILLISECONDS);
    }

    boolean isStop = false;

    public void stop(DownloadedAble entity) {

    }

    /**
     * The class-level lock keeps two callers from creating separate instances at the same time.
     */
    public static synchronized PlugInstallService getInstance() {

        if (instance == null || instance.isStop) {

            instance = new PlugInstallService();
        }
        return instance;

    }

    private String TAG = PlugInstallService.class.getSimpleName();

    public PlugInstallService() {
        _pendingRequests = new PriorityBlockingQueue();
        _workerThreads = new ThreadSend[WORKER_THREAD_NUM];
        initWorkerThreads();
    }

    // 清除某个类型的请求
    synchronized public void cleanRequest(int type) {
        // Takes a snapshot before clearing so the kept entries can be re-offered. For example, if
        // the queue holds types 1, 2 and 1 and the type is 1, only the type-2 entry goes back.
        Object[] objects = _pendingRequests.toArray();
        _pendingRequests.clear();
        Vector _vector = new Vector();

        for (Object object : objects) {

            if (((RequestEntry) object)._type != type) {

                _vector.add(object);
            }

        }

        for (Object object : _vector) {

            _pendingRequests.offer((DownloadedAble) object);
        }

        // 唤醒工作线程

        for (int ex = 0; ex < _workerThreads.length; ex++) {

            _workerThreads[ex].startrequest();
        }

    }


    // 清除某个标记的请求
    synchronized public void cleanRequest(String Tag) {
        Object[] objects = _pendingRequests.toArray();
        _pendingRequests.clear();
        Vector _vector = new Vector();

        for (Object object : objects) {

            // Each queued entry's _mark must be non-null. A null Tag matches nothing, so every
            // entry is kept.
            if (!((RequestEntry) object)._mark.equals(Tag)) {

                _vector.add(object);
            }

        }

        for (Object object : _vector) {

            _pendingRequests.offer((DownloadedAble) object);
        }

        // 唤醒工作线程

        for (int ex = 0; ex < _workerThreads.length; ex++) {

            _workerThreads[ex].startrequest();
        }

    }

    private void initWorkerThreads() {
        // The bound i <= N - 1 is the same as i < N, so with N of 1 a single worker starts.
        for (int i = 0; i <= WORKER_THREAD_NUM - 1; i++) {
            _workerThreads[i] = new ThreadSend();
            _workerThreads[i].start();
        }
    }

    class ThreadSend extends Thread {

        void startrequest() {

            // notify must be called while holding this thread object's monitor, otherwise it
            // throws IllegalMonitorStateException.
            synchronized (this) {
                notify();
            }
        }

        @Override
        public void run() {

            // 空转直到服务停止
            while (!isStop) {
            }
        }
    }

}
