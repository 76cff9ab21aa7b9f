package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.phonecharge.model.GameProduct;

/**
 * A search result row returns that game to the caller; the "搜索结果" header row does nothing.
 */
final class FindItemClickListener implements AdapterView.OnItemClickListener {
	final GameListSelectActivity activity;

	FindItemClickListener(GameListSelectActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GameProduct product = this.activity.findResults.get(position);
		if (!"搜索结果".equals(product.brandName)) {
			this.activity.finishWithResult(product.brandName, String.valueOf(product.brandId));
		}
	}
}
