/*
 * Handles the similar-products request for the activity: errors show the failure state, and a
 * finished response hides the loading view, parses the wareInfos array into products and shows
 * either the empty state or the list.
 */
package com.weltetia.app.mall.color;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

final class SimilarProductListener implements HttpGroup.OnCommonListener {
	final SimilarProductListActivity activity;
	
	SimilarProductListener(SimilarProductListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReady(final HttpGroup.HttpSettingParams params) {
	}

	@Override
	public final void onError(final HttpGroup.HttpError error) {
		if (Log.D) {
			Log.d(SimilarProductListActivity.TAG, "onError()");
		}
		SimilarProductListActivity.showLoadFailure(activity);
	}

	@Override
	public final void onEnd(final HttpGroup.HttpResponse httpResponse) {
		if (Log.D) {
			Log.d(SimilarProductListActivity.TAG, "httpResponse.getJSONObject():" + httpResponse.getJSONObject());
		}
		// Posted before parsing, so the loading view is hidden on the empty path as well as when
		// the list is shown.
		activity.post(new HideViewRunnable(this));

		final JSONObjectProxy jsonObject = httpResponse.getJSONObject();
		if (Log.D) {
			Log.d(SimilarProductListActivity.TAG, "jsonObject==== " + jsonObject.toString());
		}

		final ArrayList products = Product.toList(jsonObject.getJSONArrayOrNull("wareInfos"), 0);
		if (products == null || products.size() == 0) {
			SimilarProductListActivity.showEmptyState(activity);
			return;
		}

		try {
			// Header strings are mixed into the product list: one at index 0, and one at index 2
			// once the list holds more than two entries, so two products become [select tag, p1,
			// similar tag, p2] while a single product gets only the first tag.
			products.add(0, activity.getResources()
					.getString(R.string.color_camera_select_product_tag));
			if (products.size() > 2) {
				products.add(2, activity.getResources()
						.getString(R.string.color_camera_similar_product_tag));
			}
			SimilarProductListActivity.showProducts(activity, products);
		} catch (final Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}
}
