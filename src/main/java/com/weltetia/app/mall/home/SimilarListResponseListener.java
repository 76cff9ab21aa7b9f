/*
 * Handles the similar-products response. onEnd parses wareInfo into products, then either stores
 * expid, rid and the list or shows the error; onError shows the error. Both paths end with
 * afterLoad, so it runs once per response.
 */
package com.weltetia.app.mall.home;

import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 相似商品请求结果：商品列表在 wareInfo 中，expid、rid 用于点击统计
 */
class SimilarListResponseListener implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
	final HSimilarProductListActivity activity;

	SimilarListResponseListener(HSimilarProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse httpResponse) {
		JSONObjectProxy json = httpResponse.getJSONObject();
		// A null JSON body or a missing wareInfo array gives null here, which takes the error
		// branch.
		ArrayList<Product> list = json == null ? null : Product.toList(json.getJSONArrayOrNull("wareInfo"), 0);
		// An empty list counts as a failure, so the page never shows a bare empty list.
		if (list == null || list.isEmpty()) {
			HSimilarProductListActivity.showError(activity);
		} else {
			// json is non-null here, because a null body would have produced a null list.
			activity.expid = json.optString("expid");
			activity.rid = json.optString("rid");
			HSimilarProductListActivity.setHotSalesList(activity, list);
		}
		HSimilarProductListActivity.afterLoad(activity);
	}

	@Override
	public void onError(HttpGroup.HttpError httpError) {
		HSimilarProductListActivity.showError(activity);
		HSimilarProductListActivity.afterLoad(activity);
	}
}
