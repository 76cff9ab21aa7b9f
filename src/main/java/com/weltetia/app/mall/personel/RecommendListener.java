/*
 * Handles the recommend request. On success it parses wareInfoList into products, stores the
 * request id, the experiment id and the list on the fragment, reports the count, and shows the
 * gallery from index 0. On error it reports "error" under the same key.
 */
package com.weltetia.app.mall.personel;

import java.util.ArrayList;

import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.ExposureReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * recommend's reply: the guessed products (wareInfoList) with the reply's request and experiment
 * ids, shown in the gallery.
 */
final class RecommendListener implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
	final JDPersonelFragment fragment;
	final ExposureReporter reporter;

	RecommendListener(JDPersonelFragment fragment, ExposureReporter reporter) {
		this.fragment = fragment;
		this.reporter = reporter;
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		JSONObjectProxy json = httpResponse.getJSONObject();
		// A reply with no JSON body changes nothing and reports nothing.
		if (json == null) {
			return;
		}
		ArrayList<Product> products = Product.toList(json.getJSONArrayOrNull("wareInfoList"), 0);
		fragment.requestId = json.optString("requestId");
		fragment.expId = json.optString("expid");
		fragment.itemList = products;
		// The same list object goes into both itemList and recommendProducts.
		fragment.recommendProducts = products;
		reporter.onEnd("recommend", String.valueOf(products.size()));
		JDPersonelFragment.showRecommendGallery(fragment, products, 0);
	}

	@Override
	public final void onError(HttpGroup.HttpError httpError) {
		reporter.onEnd("recommend", "error");
	}
}
