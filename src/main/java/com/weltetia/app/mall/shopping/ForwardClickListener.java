/*
 * Turns a click on the view it is attached to into a click on the fragment's select-all button.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {

	final JDShoppingCartFragment shoppingFragment;

	ForwardClickListener(JDShoppingCartFragment fragment) {
		this.shoppingFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		shoppingFragment.selectAllButton.performClick();
	}
}
