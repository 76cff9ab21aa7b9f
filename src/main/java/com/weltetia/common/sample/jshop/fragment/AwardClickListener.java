/*
 * Reloads prizes for the fragment's current tab when clicked: tab 0 loads type 1, tab 2 loads type
 * 0, and any other tab does nothing.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class AwardClickListener implements View.OnClickListener {
	final AwardShowRunnable parent;
	AwardClickListener(AwardShowRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		if (parent.fragment.tabIndex == 0) {
			parent.fragment.loadPrizes(1);
		} else if (parent.fragment.tabIndex == 2) {
			parent.fragment.loadPrizes(0);
		}
	}
}
