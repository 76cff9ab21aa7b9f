/*
 * Sets the activity's canClick flag back to true when run, which lets AddGiftClickListener accept
 * another tap.
 */
package com.weltetia.app.mall.shoppinggift;

final class EnableAddRunnable implements Runnable {
	final GiftShoppingActivity activity;

	EnableAddRunnable(GiftShoppingActivity parent) {
		this.activity = parent;
	}

	@Override
	public final void run() {
		activity.canClick = true;
	}
}
