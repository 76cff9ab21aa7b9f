/*
 * Handles the order search response and sends each outcome through the activity's post. An error
 * posts a SearchFailureTask. A finished response is turned into a Product list from orderList,
 * using the constant 6, and posted in a SearchResultSuccessTask.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

final class SearchResultCallback implements HttpGroup.OnAllListener {
	final OrderSearchActivity activity;
	/**
	 * This flag is passed on unchanged to handleSearchResult through the success task.
	 */
	final boolean append;// 是否是滚动，非重新加载

	SearchResultCallback(OrderSearchActivity activity, boolean append) {
		this.activity = activity;
		this.append = append;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onProgress(int arg0, int arg1) {
	}

	@Override
	public final void onError(HttpGroup.HttpError arg0) {
		activity.post(new SearchFailureTask(this));
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse arg0) {
		final JSONObjectProxy result = arg0.getJSONObject();
		ArrayList<Product> products = Product.toList(result.getJSONArrayOrNull("orderList"), 6);
		activity.post(new SearchResultSuccessTask(this, products));
	}
}
