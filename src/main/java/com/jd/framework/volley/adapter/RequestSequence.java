package com.jd.framework.volley.adapter;

/**
 * Holds the cache, network, error and retry id counters.
 */
public class RequestSequence {
	
	private static RequestSequence instance;
	
	public boolean enabled = false;
	
	/** The Constant TAG. */
	public static final String TAG = RequestSequence.class.getSimpleName();
	
	/** The cache id. */
	private int cacheId = 0;
	
	/** The network id. */
	private int networkId = 0;
	
	/** The error id. */
	private int errorId = 0;
	
	/** The retry id. */
	private int retryId = 0;
	
	private RequestSequence(){
		
	}
	
	/**
	 * The instance is created on the first call, and the second check under the class lock stops
	 * concurrent first calls from creating two.
	 */
	public static RequestSequence getInstance(){
		if(instance==null){
			synchronized (RequestSequence.class) {
				if(instance==null){
					instance = new RequestSequence();
				}
			}
		}
		return instance;
	}

	/**
	 * Increments and returns the cache id.
	 *
	 * @return the cache id
	 */
	public synchronized int nextCacheId() {
		// The four counters are independent and start at 0, so the first call returns 1. Every
		// access is synchronized on the instance, so no increments are lost. Past
		// Integer.MAX_VALUE the counter wraps to a negative value.
		return ++cacheId;
	}

	/**
	 * Increments and returns the network id.
	 *
	 * @return the network id
	 */
	public synchronized int nextNetworkId() {
		return ++networkId;
	}

	/**
	 * Increments and returns the error id.
	 *
	 * @return the error id
	 */
	public synchronized int nextErrorId() {
		return ++errorId;
	}
	
	/**
	 * Increments and returns the retry id.
	 *
	 * @return the retry id
	 */
	public synchronized int nextRetryId() {
		return ++retryId;
	}

	/**
	 * Returns the cache id.
	 *
	 * @return the cache id
	 */
	public synchronized int getCacheId() {
		// Returns the last issued id without incrementing it, or 0 if no id has been issued yet.
		return cacheId;
	}

	/**
	 * Returns the network id.
	 *
	 * @return the network id
	 */
	public synchronized int getNetworkId() {
		return networkId;
	}

	/**
	 * Returns the error id.
	 *
	 * @return the error id
	 */
	public synchronized int getErrorId() {
		return errorId;
	}
	
	/**
	 * Returns the retry id.
	 *
	 * @return the retry id
	 */
	public synchronized int getRetryId() {
		return retryId;
	}
	

}
