package com.weltetia.common.sample.jshop.util;

/**
 * Receives CancelConcernDialog results: onConfirm from its cancel_icon button and onCancel from
 * its back button, each after dismissal.
 */
public interface DialogActionListener {

	/**
	 * 点击确认.
	 */
	void onConfirm();

	/**
	 * 点击取消.
	 */
	void onCancel();
}
