/*
 * Runnable that marks the reminder fragment as loaded and hides its loading-error layout.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

final class MarkLoadedTask implements Runnable {
	final ConcernHttpListener owner;

	MarkLoadedTask(ConcernHttpListener owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.fragment.initialLoaded = true;
		owner.fragment.loadingErrorTipsLayout.setVisibility(View.GONE);
	}
}
