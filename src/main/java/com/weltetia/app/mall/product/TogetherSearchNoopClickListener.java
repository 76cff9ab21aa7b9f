/*
 * Click listener whose onClick has an empty body, so a tap runs no code.
 */
package com.weltetia.app.mall.product;

import android.view.View;

final class TogetherSearchNoopClickListener implements View.OnClickListener {
	final ProductTogetherSearchActivity activity;

	TogetherSearchNoopClickListener(ProductTogetherSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Do nothing
	}
}
