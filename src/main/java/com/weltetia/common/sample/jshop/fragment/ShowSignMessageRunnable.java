/*
 * Runnable that passes a message captured at construction to the fragment's showSignMessage, so
 * the call can be posted and run later.
 */
package com.weltetia.common.sample.jshop.fragment;

class ShowSignMessageRunnable implements Runnable{
	final JShopSignFragment fragment;
	final String message;

	ShowSignMessageRunnable(JShopSignFragment fragment, String message) {
		this.fragment = fragment;
		this.message = message;
	}

	@Override
	public void run() {
		fragment.showSignMessage(message);
	}

}
