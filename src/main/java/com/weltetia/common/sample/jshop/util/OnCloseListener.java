/*
 * Single-method callback interface; implementers receive onClose with no arguments.
 */
package com.weltetia.common.sample.jshop.util;

public interface OnCloseListener {
	public abstract void onClose();
}
