package com.weltetia.app.mall.personel;

import android.view.ViewTreeObserver;

/**
 * After a layout pass, scrolls the page back to the offset kept at the last resume, once.
 */
final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final JDPersonelFragment fragment;

	LayoutListener(JDPersonelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onGlobalLayout() {
		if (fragment.scrollYSnapshot != -1 && fragment.scrollView != null) {
			fragment.scrollView.scrollTo(0, fragment.scrollYSnapshot);
			JDPersonelFragment.resetScrollSnapshot(fragment, 0);
		}
	}
}
