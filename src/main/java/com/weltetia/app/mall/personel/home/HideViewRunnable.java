/*
 * Hides the fragment's snap-to-top view by setting it to GONE when the runnable runs.
 */
package com.weltetia.app.mall.personel.home;

import android.view.View;

final class HideViewRunnable implements Runnable {
	final JDPersonalFragment fragment;

	HideViewRunnable(JDPersonalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		this.fragment.snapToTopView.setVisibility(View.GONE);
	}
}
