/*
 * Declares a single no-argument callback, onDestroy, for implementers to provide.
 */
package com.weltetia.common.frame;

public interface IDestroyListener {
	
	public void onDestroy();

}
