/*
 * Turns the end or error of a product request into calls on HomeProductView. It reports the
 * outcome to the ExposureReporter: "1" for any reply that arrives, "0" for an error.
 */
package com.weltetia.app.mall.utils.ui.view;

import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.ExposureReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 商品楼层的请求：回复的 wareInfo 商品交给楼层显示，expid、recid 留给商品点击统计；无商品为空（1），出错为 2
 */
class ProductsRequestListener implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
	final HomeProductView productView;
	final ExposureReporter reporter;

	ProductsRequestListener(HomeProductView productView, ExposureReporter reporter) {
		this.productView = productView;
		this.reporter = reporter;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse httpResponse) {
		JSONObjectProxy json = httpResponse.getJSONObject();
		// A missing JSON body or wareInfo array gives null, which is handled the same as an empty
		// list.
		ArrayList<Product> products = json == null ? null : Product.toList(json.getJSONArrayOrNull("wareInfo"), 0);
		if (products == null || products.isEmpty()) {
			productView.onEmptyResult(1);
		} else {
			// expid and recid are stored only when products arrived, so an empty reply keeps the
			// earlier values.
			productView.expId = json.optString("expid");
			productView.recId = json.optString("recid");
			productView.postProducts(products);
		}
		// Reported as 1 even for an empty result; only onError reports 0.
		reporter.onEnd("1");
	}

	@Override
	public void onError(HttpGroup.HttpError httpError) {
		productView.onEmptyResult(2);
		reporter.onEnd("0");
	}
}
