package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class ResetDynamicRunnable implements Runnable {
	final LoginClickListener listener;

	ResetDynamicRunnable(final LoginClickListener listner) {
		this.listener = listner;
	}

	@Override
	public final void run() {
		// Resets the dynamic fragment: loading on, error view hidden, keyword set to empty.
		JShopDynamicFragment.setLoading(listener.fragment, true);
		listener.fragment.errorView.setVisibility(View.GONE);
		JShopDynamicFragment.setKeyword(listener.fragment, "");
	}
}
