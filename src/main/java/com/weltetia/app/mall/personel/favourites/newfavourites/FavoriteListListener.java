/*
 * Handles the favourites-list reply. onEnd reads the products and totalCount, then posts show to
 * the fragment, which fills or extends the adapter and sets the footer and the empty page. It
 * writes the fragment's shared isLoading, totalCount and hasMore fields, and reads pageLoaded and
 * filterApplied to choose between replacing and appending rows.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * favoriteList's reply: a first page fills the list (or shows the empty page), a next page is added;
 * there is more while fewer than "totalCount" are shown.
 */
final class FavoriteListListener implements HttpGroup.OnCommonListener {
	final FavoProductFragment fragment;

	FavoriteListListener(FavoProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		final ArrayList<Product> products = json == null ? null
				: Product.toList(json.getJSONArrayOrNull("favoriteList"), 0);
		final int total = json == null ? 0 : json.optInt("totalCount");
		// A null reply becomes an empty list with a total of 0, so show takes the empty-page path.
		fragment.post(new Runnable() {
			@Override
			public void run() {
				show(products == null ? new ArrayList<Product>() : products, total);
			}
		});
	}

	void show(ArrayList<Product> products, int total) {
		// No list view means the fragment's views are gone, so nothing is touched.
		if (fragment.productList == null) {
			return;
		}
		fragment.isLoading = false;
		// While a filter is on, the stored total is kept, so the code below can tell a filter miss
		// from a list with nothing followed.
		if (!fragment.filterApplied) {
			fragment.totalCount = total;
		}
		if (fragment.pageLoaded && fragment.adapter != null) {
			fragment.adapter.addProducts(products);
		} else {
			fragment.setProducts(products);
		}
		// More remains while fewer rows are shown than the reply's total: 20 rows of 45 leaves
		// hasMore true, while 45 of 45 hides the footer.
		fragment.hasMore = fragment.adapter.getCount() < total;
		if (fragment.hasMore) {
			fragment.productList.setLoadingMoreSucceed();
		} else {
			fragment.productList.setReachEndInvisible();
		}
		fragment.productList.setVisibility(View.VISIBLE);
		if (fragment.adapter.getCount() == 0) {
			fragment.emptyLayout.setVisibility(View.VISIBLE);
			// With no rows, a filter that is on while favourites exist means a filter miss;
			// otherwise the list is truly empty.
			if (fragment.filterApplied && fragment.totalCount > 0) {
				fragment.showNoFilterResult();
			} else {
				fragment.showEmpty();
			}
		} else {
			fragment.emptyLayout.setVisibility(View.GONE);
			fragment.initListTitle();
		}
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		fragment.post(new Runnable() {
			@Override
			public void run() {
				fragment.isLoading = false;
				if (fragment.productList == null) {
					return;
				}
				// A failed next page only marks the footer as failed; a failed first page shows
				// the network error page.
				if (fragment.pageLoaded) {
					fragment.productList.setLoadingMoreFailed();
				} else {
					fragment.emptyLayout.setVisibility(View.VISIBLE);
					fragment.showNetworkError();
				}
			}
		});
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}
}
