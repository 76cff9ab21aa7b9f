/*
 * Runnable that sets JShopDynaWebFragment's flag to true each time it runs; nothing here clears
 * it.
 */
package com.weltetia.common.sample.jshop.fragment;

class DynaWebFlagRunnable implements Runnable {
	final JShopDynaWebFragment fragment;

	DynaWebFlagRunnable(JShopDynaWebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.flag = true;
	}
}
