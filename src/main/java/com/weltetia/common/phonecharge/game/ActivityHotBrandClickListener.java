/*
 * Handles a tap on one hot-brand entry of the game list screen and finishes that screen with the
 * chosen brand name and id.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.common.phonecharge.model.GameProduct;

final class ActivityHotBrandClickListener implements View.OnClickListener {
	final GameListSelectActivity activity;

	ActivityHotBrandClickListener(GameListSelectActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// Index 5 is fixed, so hotProducts must hold at least six items.
		final GameProduct product = (GameProduct) (this.activity.hotProducts
				.get(5));
		this.activity.finishWithResult(product.brandName, String.valueOf(product.brandId));
	}
}
