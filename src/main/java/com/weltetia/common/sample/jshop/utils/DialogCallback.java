/*
 * Result callback for CancelConcernDialog; a tap on the cancel text leads to onConfirm.
 */
package com.weltetia.common.sample.jshop.utils;

public interface DialogCallback {
	public void onConfirm();
	public void onCancel();
}
