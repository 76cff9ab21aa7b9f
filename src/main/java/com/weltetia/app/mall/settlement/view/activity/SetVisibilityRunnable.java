/*
 * Applies a visibility value captured at construction to one view when run, so a visibility change
 * can be queued on an address screen.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class SetVisibilityRunnable implements Runnable {
	final NewAddressBaseActivity activity;
	final View view;
	final int visibility;

	SetVisibilityRunnable(NewAddressBaseActivity activity, View view, int visibility) {
		this.activity = activity;
		this.view = view;
		this.visibility = visibility;
	}

	@Override
	public final void run() {
		view.setVisibility(visibility);
	}
}
