/*
 * Opens the message center for the fragment's activity; MessageClickListener hands it to
 * LoginUser.executeLoginRunnable instead of launching directly.
 */
package com.weltetia.app.mall.category;

import com.weltetia.app.mall.utils.MessageCenterLauncher;

final class LoginCallbackRunnable implements Runnable {
	final MessageClickListener messageClickListener;

	LoginCallbackRunnable(MessageClickListener messageClickListener) {
		this.messageClickListener = messageClickListener;
	}

	public final void run() {
		MessageCenterLauncher
				.startMessageCenter(messageClickListener.fragment.thisActivity);
	}
}
