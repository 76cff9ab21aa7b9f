/*
 * Callback interface with a single no-argument action, onAction.
 */
package com.weltetia.common.sample.jshop.utils;

public interface SimpleCallback {
	public void onAction();
}
