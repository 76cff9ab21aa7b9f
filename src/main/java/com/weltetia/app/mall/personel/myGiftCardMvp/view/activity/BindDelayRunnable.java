/*
 * When run, calls the bind activity's toggleKeyboard with the argument true.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.activity;

final class BindDelayRunnable implements Runnable {

	final MyGiftCardBindActivity activity;

	BindDelayRunnable(MyGiftCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.toggleKeyboard(true);
	}
}
