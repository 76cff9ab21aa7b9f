/*
 * Sends the praise request once login finishes, after a like tap by a logged-out user.
 */
package com.weltetia.app.mall.coo.comment;

final class LoginSuccessRunnable implements Runnable {

	final LikeClickListener parent;

	LoginSuccessRunnable(LikeClickListener parentRunnable) {
		this.parent = parentRunnable;
	}

	@Override
	public void run() {
		parent.activity.requestPraise();
	}
}
