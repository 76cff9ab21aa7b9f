/*
 * Forwards a tap to the fragment's handleEditAction with 1 after dropping repeated taps.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
	final JDShoppingCartFragment fragment;

	FirstTabClickListener(JDShoppingCartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.isRepeatClick()) {
			return;
		}

		// Only this argument separates it from the second and third tab listeners.
		fragment.handleEditAction(1);
	}
}
