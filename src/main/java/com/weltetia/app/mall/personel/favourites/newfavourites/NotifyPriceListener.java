/*
 * Takes the reply for a single product and swaps it into the list: each row whose id equals the
 * first returned product's id is replaced by that product, and the list is redrawn. Empty or
 * missing replies and errors change nothing.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/** The one product asked for again: its row takes the fresh copy (price and notice). */
final class NotifyPriceListener implements HttpGroup.OnCommonListener {
	final FavoProductFragment fragment;

	NotifyPriceListener(FavoProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		final ArrayList<Product> fresh = json == null ? null : Product.toList(json.getJSONArrayOrNull("favoriteList"), 0);
		// Only fresh.get(0) is used below; any further entries are ignored.
		if (fresh == null || fresh.isEmpty()) {
			return;
		}
		fragment.post(new Runnable() {
			@Override
			public void run() {
				if (fragment.adapter == null) {
					return;
				}
				ArrayList<Product> rows = fragment.adapter.getProducts();
				for (int i = 0; i < rows.size(); i++) {
					// Ids are compared with equals, so a row with a null id never matches. Every
					// matching row is replaced, not just the first.
					if (rows.get(i).getId() != null && rows.get(i).getId().equals(fresh.get(0).getId())) {
						rows.set(i, fresh.get(0));
					}
				}
				// The adapter's list was changed in place through getProducts, so a redraw is
				// needed to show the new data.
				fragment.notifyListChanged();
			}
		});
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}
}
