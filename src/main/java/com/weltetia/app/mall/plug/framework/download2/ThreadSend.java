/*
 * Worker loop that takes items from DownloadQueue.poll until its queue's isStop flag is set and
 * runs DownloadFile.handleLoad on each. When none arrives it idles for up to two seconds, unless
 * startrequest wakes it first. An interrupt during poll ends it, and on exit it shuts down its own
 * HTTP client if one is set.
 */
package com.weltetia.app.mall.plug.framework.download2;

import java.util.concurrent.TimeUnit;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 发送线程
 * 
 */
class ThreadSend extends Thread
{

	/**
	 * 下载队列
	 */
	final DownloadQueue downloadQueue;
	private DefaultHttpClient httpClient;
	int agentState = -1;
	ThreadSend( DownloadQueue queue )
	{
		super();
		downloadQueue = queue;
	}
	
	@Override
	public void run()
	{
		while ( !downloadQueue.isStop )
		{
			DownloadedAble downloadedAble = null;
			try 
			{
				downloadedAble = (DownloadedAble)downloadQueue.poll( 100, TimeUnit.MILLISECONDS );
				if ( downloadedAble != null )
				{
					DownloadFile.handleLoad(downloadedAble);
					
				}
			}catch ( InterruptedException e ) {
				return;
			}catch (Exception e) {
				// Any other failure is printed and the worker moves on to the next item.
				e.printStackTrace();
			}

			if ( downloadedAble == null )
			{
				synchronized (this)
				{
					try 
					{
						wait( 2000 );
					}
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
				}
			}
		
		}
			if ( this.httpClient != null )
			{
				this.httpClient.getConnectionManager().shutdown();
				this.httpClient = null;
			}
	}
	
	
	public void close(HttpClient httpClient) {
		if ( httpClient != null )
		{
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	void startrequest() {
		synchronized ( this )
		{
			notify();
		}
	}
}
