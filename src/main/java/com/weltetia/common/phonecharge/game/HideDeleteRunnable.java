/*
 * Last step of the error path started by ErrorToastRunnable2: it reaches the fragment through the
 * listener chain, recomputes the submit state and then hides delete_click.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class HideDeleteRunnable implements Runnable {
	final ErrorToastRunnable2 errorRunnable;

	HideDeleteRunnable(ErrorToastRunnable2 errorRunnable) {
		this.errorRunnable = errorRunnable;
	}

	@Override
	public final void run() {
		errorRunnable.requestListener.fragment.updateSubmitState();

		// 隐藏删除按钮
		errorRunnable.requestListener.fragment.delete_click
				.setVisibility(View.GONE);
	}
}
