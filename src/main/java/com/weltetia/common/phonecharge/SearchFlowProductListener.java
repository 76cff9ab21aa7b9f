/*
 * Parses the searchRscFlowProduct reply on the callback's thread into FlowProduct objects. It then
 * moves to the UI thread to store them in the fragment, show the area and carrier line, and redraw
 * the amount options. A failed request only redraws the options, leaving the earlier products in
 * place.
 */
package com.weltetia.common.phonecharge;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import android.view.View;

/**
 * The data packs of the typed number (searchRscFlowProduct): its carrier and area, and one
 * product a face amount, which the amount buttons then offer.
 */
final class SearchFlowProductListener implements HttpGroup.OnAllListener {
	private final PhoneChargeFlowFragment fragment;

	SearchFlowProductListener(PhoneChargeFlowFragment fragment) {
		this.fragment = fragment;
	}

	public void onStart() {
	}

	public void onProgress(int max, int progress) {
	}

	public void onEnd(HttpGroup.HttpResponse response) {
		final JSONObjectProxy json = response.getJSONObject();
		final ArrayList<FlowProduct> products = new ArrayList<FlowProduct>();
		JSONArrayPoxy faces = json == null ? null : json.getJSONArrayOrNull("faceProducts");
		// Only the first product of each faceProducts entry is kept. Entries without products are
		// skipped, so three faces with one empty list give two products.
		for (int i = 0; faces != null && i < faces.length(); i++) {
			JSONObjectProxy face = faces.getJSONObjectOrNull(i);
			JSONArrayPoxy list = face == null ? null : face.getJSONArrayOrNull("products");
			JSONObjectProxy first = list == null ? null : list.getJSONObjectOrNull(0);
			if (first != null) {
				products.add(JDJSON.parseObject(first.toString(), FlowProduct.class));
			}
		}
		fragment.activity.post(new Runnable() {
			public void run() {
				// productsLoaded records only whether a body came. An empty body still replaces
				// products with an empty list.
				fragment.productsLoaded = json != null;
				fragment.products = products;
				// Without mutCode, the previous carrierType and address text stay. Otherwise the
				// text reads "(" + areaName + mutName + ")".
				if (json != null && json.has("mutCode")) {
					fragment.carrierType = Integer.valueOf(json.optInt("mutCode"));
					fragment.addressValueText.setText("(" + json.optString("areaName") + json.optString("mutName") + ")");
					fragment.addressValueText.setVisibility(View.VISIBLE);
				}
				fragment.showAmountOptions();
			}
		});
	}

	public void onError(HttpGroup.HttpError error) {
		fragment.activity.post(new Runnable() {
			// products and productsLoaded stay unchanged here.
			public void run() {
				fragment.showAmountOptions();
			}
		});
	}
}
