package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.phonecharge.model.GameProduct;

/**
 * A history row returns that game to the caller; the one-letter index header does nothing.
 */
final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final GameListSelectActivity activity;

	HistoryItemClickListener(GameListSelectActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GameProduct product = this.activity.historyItems.get(position);
		if (product.brandName != null && product.brandName.length() != 1) {
			this.activity.finishWithResult(product.brandName, String.valueOf(product.brandId));
		}
	}
}
