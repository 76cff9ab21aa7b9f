/*
 * Shows the fragment's failure view and binds its retry button to a new AwardRetryClickListener
 * that holds this runnable.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class AwardRetryRunnable implements Runnable {
	final JShopMyAwardFragment fragment;
	AwardRetryRunnable(JShopMyAwardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.failView.setVisibility(View.VISIBLE);
        fragment.retryButton.setOnClickListener(new AwardRetryClickListener(this));
	}
}
