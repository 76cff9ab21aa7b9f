/*
 * Passes the parsed products to OrderSearchActivity.handleSearchResult, together with the append
 * flag of the SearchResultCallback that created it.
 */
package com.weltetia.app.mall.personel;

import java.util.ArrayList;

final class SearchResultSuccessTask implements Runnable {
	final SearchResultCallback parent;
	final ArrayList products;

	SearchResultSuccessTask(SearchResultCallback parent, ArrayList products) {
		this.parent = parent;
		this.products = products;
	}

	@Override
	public final void run() {
		OrderSearchActivity.handleSearchResult(parent.activity, parent.append, products);
	}
}
