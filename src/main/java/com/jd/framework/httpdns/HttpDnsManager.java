/*
 * Static coordinator for HTTP DNS. init creates the cache and resolver, refresh starts a
 * background CacheUpdateTask, and lookups read valid records from the cache. Shared static state
 * tracks whether a refresh is running and how many fetches have failed in a row; failure events
 * use that count to advise a retry.
 */
package com.jd.framework.httpdns;

import android.util.Log;

import com.android.volley.VolleyLog;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpDnsManager {
	 static HttpDnsCache cache;
	 static HostResolver resolver;
	 static AtomicInteger failureCount=new AtomicInteger(0);

	 static  AtomicBoolean refreshing = new AtomicBoolean(false);
	 private static String lastAccountId;
	 private static String lastAccountKey;
	public synchronized static void ensureCache(){
		if(cache==null){
			cache = new HttpDnsCache();
		}
	}

	public static void init(){
		ensureCache();
		resolver = new HostResolver();
	}

	public static DnsRecord getFromMemory(String host) {
		final DnsRecord record = cache.getValidRecord(host);
		if (VolleyLog.DEBUG) {
			Log.d("httpDns", "get from memory:" + host + ":"
					+ (record == null ? null : record.getIp()));
		}

		return record;
	}

	public static void refresh(String accountId, String accountKey){
		// When a refresh is already running for the same account and key, the call returns. A
		// different account still starts another thread.
		if(!refreshing.compareAndSet(false, true)){
			if (accountId.equals(lastAccountId) && accountKey.equals(lastAccountKey)) {
				return;
			}
		}

		lastAccountId = accountId;
		lastAccountKey = accountKey;
		new Thread(new CacheUpdateTask(accountId, accountKey)).start();
	}

	public static  HttpDnsCache getCache(){
		if(cache==null){
			ensureCache();
		}
		return cache;
	}

	static void reportFailure(String accountId, Exception exception) {
		int count = failureCount.incrementAndGet();
		if (VolleyLog.DEBUG) {
			Log.d("httpDns", "incrementAndGet:" + count);
		}
		String url = HttpDnsConfig.serverUrl + "?dn=" + accountId;
		EventBus.getDefault().post(
				new HttpDnsEvent(url, exception, shouldRetry()));
	}

	public static void setServerHost(String serverHost) {
		HttpDnsConfig.serverUrl = "https://" + serverHost + "/d";
	}

	private static boolean shouldRetry(){
		if(VolleyLog.DEBUG){
			Log.d("httpDns", "filureCount.get:"+failureCount.get());
		}
		// A retry is advised for the first three failures in a row; the fourth sees a count of 4
		// and gets false.
		return failureCount.get()<= 3;
	}
}
