package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class ResetDynamicRunnable implements Runnable {
	final LoginClickListener listener;

	ResetDynamicRunnable(final LoginClickListener listner) {
		this.listener = listner;
	}

	@Override
	public final void run() {
		// After login the dynamic fragment loads again from the first page.
		listener.fragment.mNoDataView.setVisibility(View.GONE);
		listener.fragment.loadData("");
	}
}
