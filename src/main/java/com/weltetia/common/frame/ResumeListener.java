/*
 * Declares a single no-argument callback, onResume, for implementers to provide.
 */
package com.weltetia.common.frame;

public interface ResumeListener {
	
	public void onResume();

}
