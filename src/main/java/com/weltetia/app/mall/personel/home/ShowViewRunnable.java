/*
 * Makes the fragment's snap-to-top view visible when run; HideViewRunnable sets the same view to
 * GONE.
 */
package com.weltetia.app.mall.personel.home;

import android.view.View;

final class ShowViewRunnable implements Runnable {
	final JDPersonalFragment fragment;

	ShowViewRunnable(JDPersonalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		this.fragment.snapToTopView.setVisibility(View.VISIBLE);
	}
}
