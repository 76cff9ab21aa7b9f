/*
 * Shows signLayout and hides scratchLayout with GONE, so the hidden panel takes no space;
 * ShowScratchViewRunnable does the reverse.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

class HideScratchViewRunnable implements Runnable {
	final JShopSignFragment fragment;

	HideScratchViewRunnable(JShopSignFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.signLayout.setVisibility(View.VISIBLE);
		fragment.scratchLayout.setVisibility(View.GONE);
	}

}
