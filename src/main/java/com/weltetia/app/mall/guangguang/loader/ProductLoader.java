/*
 * Turns each page's answer into ProductFeed rows for the shared paging loader. The class is
 * abstract, so a subclass such as ProductPageLoader supplies the adapter and the error handling.
 */
package com.weltetia.app.mall.guangguang.loader;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.guangguang.model.ProductFeed;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.PageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单品列表的分页加载: each page's "data" becomes ProductFeed rows; a page without data is empty.
 */
public abstract class ProductLoader extends PageLoader {

	public ProductLoader(IMyActivity myActivity, AdapterView adapterView, View loadingView, String functionId,
			JSONObject params, String noDataTip, long cacheTime, String eventId, View emptyView) {
		super(myActivity, adapterView, loadingView, functionId, params, noDataTip, cacheTime, eventId, emptyView);
	}

	@Override
	protected ArrayList<?> toList(HttpGroup.HttpResponse response) {
		ArrayList<ProductFeed> list = new ArrayList<ProductFeed>();
		// A missing data array gives an empty list instead of an error, and PageLoader treats that
		// as a page with no data.
		JSONArray data = response.getJSONObject().optJSONArray("data");
		// The rows keep the answer's order, and each entry goes to ProductFeed.parse as
		// optJSONObject returns it.
		for (int i = 0; data != null && i < data.length(); i++) {
			list.add(ProductFeed.parse(data.optJSONObject(i)));
		}
		return list;
	}
}
