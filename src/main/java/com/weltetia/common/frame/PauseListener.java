/*
 * Declares a single no-argument callback, onPause, for implementers to provide.
 */
package com.weltetia.common.frame;

public interface PauseListener {

	public void onPause();

}
