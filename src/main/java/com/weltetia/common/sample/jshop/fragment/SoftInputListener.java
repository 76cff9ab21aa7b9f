package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.app.mall.utils.ui.OnInputSoftListener;
import com.weltetia.corelib.utils.Log;

/**
 * Tracks the soft keyboard in isInputShowing. BackOrHideClickListener reads it to choose between
 * hiding the keyboard and going back.
 */
final class SoftInputListener implements OnInputSoftListener {
	final JshopProductListFrament fragment;

	SoftInputListener(final JshopProductListFrament fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onShow() {
		fragment.isInputShowing = true;
		if (Log.D) {
			Log.d(JshopProductListFrament.class.getSimpleName(),
					" system input method is show ");
		}
	}

	@Override
	public final void onHide() {
		fragment.isInputShowing = false;
		if (Log.D) {
			Log.d(JshopProductListFrament.class.getSimpleName(),
					" system input method is hide ");
		}
	}
}
