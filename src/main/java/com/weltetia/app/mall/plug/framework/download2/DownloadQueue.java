/*
 * Queues DownloadedAble items for download and hands them to one worker ThreadSend, which the
 * constructor starts and which polls the queue and processes each item. add accepts items in
 * status 0, 2, 4, 5 or -1, moves them to 2, then calls offer. offer skips items already queued or
 * recorded in hashTable; otherwise it moves them to 3, saves state, records them by id and queues
 * them. stop and both cleanRequest methods rebuild the queue without the matching items.
 * getInstance shares one queue and builds a fresh one, with its own worker, once the current one
 * has isStop set.
 */
package com.weltetia.app.mall.plug.framework.download2;

import com.weltetia.common.BaseApplication;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 文件下载类
 */
public class DownloadQueue {
	
	/**是否使用测试环境*/
	
	public static final boolean isTestNetwork = false;
	public static boolean mustDirectConnect = false;
	private static boolean isNeedInitAgent = true;
	
	/**
	 * Items accepted by offer, keyed by their id as a string.
	 */
	public Hashtable hashTable = null;
	/**
	 * No comparator is given, so items are ordered by their natural ordering.
	 */
	private PriorityBlockingQueue _pendingRequests;
	
	
	private static final int WORKER_THREAD_NUM = 1;
	private ThreadSend _workerThreads[];
	boolean isStop = false;

	private String TAG = DownloadQueue.class.getSimpleName();
	public DownloadQueue() {
		hashTable = new Hashtable();
		_pendingRequests = new PriorityBlockingQueue();
		_workerThreads = new ThreadSend[WORKER_THREAD_NUM];
		initWorkerThreads();
	}
	
	/**
	 * 文件下载添加，并通知下载队列进行下载
	 * 
	 * @param downloadedAble
	 */
	public void add( DownloadedAble downloadedAble ) {
	    
		if ( downloadedAble.getDownloadStatus()==0 
				|| downloadedAble.getDownloadStatus()==4
				|| downloadedAble.getDownloadStatus()==5
				|| downloadedAble.getDownloadStatus()==2 
				|| downloadedAble.getDownloadStatus()==-1) {
			// Status 2 is set and onReady fired even when offer then skips the item as a
			// duplicate.
			downloadedAble.setDownloadStatus( 2 );
			downloadedAble.getOnDownloadListener().onReady(downloadedAble);
			offer( downloadedAble );
		}
	}
	
	public void offer( DownloadedAble downloadedAble ) {
		// Locks on the application object, so the duplicate check and the insertion happen as one
		// step against other offer calls.
		synchronized( BaseApplication.getInstance() ) {
			if( !_pendingRequests.contains( downloadedAble ) && !hashTable.containsKey( downloadedAble.getId() ) )
			{
				downloadedAble.setDownloadStatus( 3 );
				downloadedAble.saveState();
				downloadedAble.getOnDownloadListener().onProgress(downloadedAble);
				hashTable.put( "" + downloadedAble.getId(), downloadedAble );
				try	{
					_pendingRequests.offer( downloadedAble );
				} catch ( Exception e ) {
					e.printStackTrace();
				}
			}
		}
	}

	
	public static boolean isNeedInitAgent() {
		return isNeedInitAgent;
	}
	
	public static void setNeedinitAgent(boolean initAgent) {
		isNeedInitAgent = initAgent;
	}
	
	final synchronized DownloadedAble poll( long timeout, TimeUnit unit) throws InterruptedException {
		// Waits at most 100 ms for an item and returns null when none arrives, which lets the
		// worker loop check its stop flag.
		DownloadedAble downloadedAble = (DownloadedAble)_pendingRequests.poll( 100, TimeUnit.MILLISECONDS );
		return downloadedAble;
	}
	
	/**
	 * 停止文件下载条目
	 * 
	 * @param deleteAble
	 */
	public boolean stop( DownloadedAble deleteAble ) {
	    boolean removed = false;
	    if(_pendingRequests != null){
		long id = deleteAble.getId();
		// The queue is copied and cleared, then every item with another id is offered back. For
		// example, with ids 7 and 9 queued, stopping 9 marks it status 5 and re-queues only 7, and
		// the method returns true.
		Object[] array = _pendingRequests.toArray();
		_pendingRequests.clear();
		
		int length = array.length;
		Vector list = new Vector();
		
		for ( int i = 0; i < length; ++i )
		{
			DownloadedAble downloadedAble2 = (DownloadedAble)array[i];
			if( downloadedAble2.getId() == id ) {
				removed = true;
				downloadedAble2.setDownloadStatus( 5 );
				downloadedAble2.saveState();
				downloadedAble2.getOnDownloadListener().onProgress(downloadedAble2);
				continue;
			}
			list.add( downloadedAble2 );
		}
		
		for ( int i = 0; i < list.size(); ++i )
		{
			_pendingRequests.offer( (DownloadedAble)list.get( i ) );
		}
		
		// The item was not waiting in the queue, so it is stopped directly with manualStop and the
		// method returns false.
		if ( !removed ) {
			deleteAble.setDownloadStatus( 5 );
			deleteAble.manualStop();
			deleteAble.saveState();
		}
	    }
		return removed;
	}
	
	
	
	private static DownloadQueue instance = null;
	public static synchronized DownloadQueue getInstance() {
			if ( instance==null||instance.isStop ) {
				instance = new DownloadQueue();
			} 	
		return instance;
	}

	/**
	 * 移除类型为type的条目
	 * 
	 * @param type
	 */
	public synchronized void cleanRequest( int type )
	{
		Object[] array = _pendingRequests.toArray();
		_pendingRequests.clear();
		
		int length = array.length;
		Vector list = new Vector();
		
		for ( int i = 0; i < length; ++i )
		{
			RequestEntry entry = (RequestEntry)array[i];
			if ( entry._type != type )
			{
				list.add( entry );
			}
		}
		
		for ( int i = 0; i < list.size(); ++i )
		{
			_pendingRequests.offer( (DownloadedAble)list.get( i ) );
		}
		
		// Wakes the worker from its idle wait so it polls the rebuilt queue at once.
		for ( int i = 0; i < _workerThreads.length; ++i )
		{
			_workerThreads[i].startrequest();
		}
	}
	
	/**
	 * 移除标记为type的条目
	 */
	public synchronized void cleanRequest( String type )
	{
		Object[] array = _pendingRequests.toArray();
		_pendingRequests.clear();
		
		int length = array.length;
		Vector list = new Vector();
		
		for ( int i = 0; i < length; ++i )
		{
			RequestEntry entry = (RequestEntry)array[i];
			if ( !entry._mark.equals( type ) )
			{
				list.add( entry );
			}
		}
		
		for ( int i = 0; i < list.size(); ++i )
		{
			_pendingRequests.offer( (DownloadedAble)list.get( i ) );
		}
		
		for ( int i = 0; i < _workerThreads.length; ++i )
		{
			_workerThreads[i].startrequest();
		}
	}
	
	private void initWorkerThreads()
	{
		for ( int i = 0; i <= 0; ++i )
		{
			_workerThreads[i] = new ThreadSend( this );
			_workerThreads[i].start();
		}
	}
}
