/*
 * Turns a tap on a search result row into a game selection on the find screen.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.phonecharge.model.GameProduct;

final class FindResultItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final GameListSelectFindActivity findActivity;

	FindResultItemClickListener(GameListSelectFindActivity activity) {
		this.findActivity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row position indexes searchResults directly, so that list must match the adapter's
		// rows one for one, header rows included.
		final GameProduct product = (GameProduct) (this.findActivity.searchResults.get(position));
		final String p = product.brandName;
		// the "search results" header row is not selectable
		if (!"搜索结果".equals(p)) {
			this.findActivity.selectGame(product, p);
		}
	}
}
