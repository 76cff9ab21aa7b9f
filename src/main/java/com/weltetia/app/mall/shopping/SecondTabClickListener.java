/*
 * Forwards a tap to handleEditAction with 2 after the repeat-click guard; unlike the third tab it
 * does not check login.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
	final JDShoppingCartFragment fragment;

	SecondTabClickListener(JDShoppingCartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.isRepeatClick()) {
			return;
		}

		fragment.handleEditAction(2);
	}
}
