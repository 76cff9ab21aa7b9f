/*
 * Click listener that passes a back tap to the search activity's touchAsBack.
 */
package com.weltetia.app.mall.product;

import android.view.View;

final class TogetherSearchBackListener implements View.OnClickListener {
	final ProductTogetherSearchActivity activity;

	TogetherSearchBackListener(ProductTogetherSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.touchAsBack();
	}
}
