/*
 * Handles a tap on the fifth hot-brand entry of the find screen by passing that product and its
 * brand name to selectGame.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.common.phonecharge.model.GameProduct;

final class FindHotBrand4ClickListener implements View.OnClickListener {
	final GameListSelectFindActivity findActivity;

	FindHotBrand4ClickListener(GameListSelectFindActivity activity) {
		this.findActivity = activity;
	}

	public final void onClick(View v) {
		// The index is fixed, so hotList must hold at least five items.
		final GameProduct product = (GameProduct) (this.findActivity.hotList
				.get(4));
		final String p = product.brandName;
		this.findActivity.selectGame(product, p);
	}
}
