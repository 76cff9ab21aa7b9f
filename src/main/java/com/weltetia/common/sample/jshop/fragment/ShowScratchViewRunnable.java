/*
 * Hides signLayout with GONE and shows scratchLayout, the mirror of HideScratchViewRunnable, so
 * after it runs only the scratch panel is visible.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

class ShowScratchViewRunnable implements Runnable {
	final JShopSignFragment fragment;

	ShowScratchViewRunnable(JShopSignFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.signLayout.setVisibility(View.GONE);
		fragment.scratchLayout.setVisibility(View.VISIBLE);
	}

}
