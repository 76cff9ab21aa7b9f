/*
 * Tracks soft keyboard visibility in the activity's softInputShown flag, which the clear listener
 * reads to choose between hiding the keyboard and going back. Each change is logged only when
 * debug logging is on.
 */
package com.weltetia.app.mall.product;

import com.weltetia.app.mall.utils.ui.OnInputSoftListener;
import com.weltetia.corelib.utils.Log;

final class TogetherSearchSoftInputListener implements OnInputSoftListener {
	final ProductTogetherSearchActivity activity;

	TogetherSearchSoftInputListener(ProductTogetherSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onShow() {
		activity.softInputShown = true;
		if (Log.D) {
			Log.d("ProductTogetherSearchActivity", " system input method is show ");
		}
	}

	@Override
	public final void onHide() {
		activity.softInputShown = false;
		if (Log.D) {
			Log.d("ProductTogetherSearchActivity", " system input method is hide ");
		}
	}
}
