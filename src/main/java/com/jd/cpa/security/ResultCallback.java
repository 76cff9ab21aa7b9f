/*
 * Callback receiving the response string on success, or a CpaResult on failure or status.
 */
package com.jd.cpa.security;

public interface ResultCallback {
	
	public void onSuccess(String response);

	public void onFailure(CpaResult status);
	
	public void onStatus(CpaResult status);

}
