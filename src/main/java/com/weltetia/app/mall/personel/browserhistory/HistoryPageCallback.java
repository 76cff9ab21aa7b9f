/*
 * Turns the wareHistory reply into the current page. It builds a Product from each wareInfoList
 * entry and copies the browse time from the stored product with the same id. It then stores the
 * list and a hasNext flag in the interactor's HistoryState and posts Show_History_List. Any
 * exception while parsing, and any failed request, posts Show_History_Error.
 */
package com.weltetia.app.mall.personel.browserhistory;

import com.weltetia.app.mall.personel.browserhistory.a.BrowseHistoryEvent;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

final class HistoryPageCallback implements HttpGroup.OnAllListener {
	final HistoryInteractor interactor;
	final Map productsById;
	final int pageSize;

	HistoryPageCallback(HistoryInteractor interactor, Map map, int pageSize) {
		this.interactor = interactor;
		this.productsById = map;
		this.pageSize = pageSize;
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy jsonObject = response.getJSONObject();
		try {
			JSONArrayPoxy jsonArray = jsonObject.getJSONArray("wareInfoList");
			// If the array is null, a null list is stored and hasNext becomes false.
			ArrayList<Product> list = null;
			if (jsonArray != null) {
				list = new ArrayList<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					Product product = new Product(jsonArray.getJSONObject(i), 1);
					// 设置浏览时间
					Product p = (Product)productsById.get(product.getId());
					product.setBrowserTime(p.getBrowserTime());
					list.add(product);
				}
			}
			interactor.getModel().setProductList(list);
			// A full page means more may follow: with pageSize 10, 10 items give true and 7 give
			// false.
			boolean hasNext = list != null && list.size() == pageSize;
			interactor.getModel().setHasNext(hasNext);
			EventBus.getDefault().post(new BrowseHistoryEvent("Show_History_List"));
		} catch (Exception e) {
			if (Log.E) {
				e.printStackTrace();
			}
			EventBus.getDefault().post(new BrowseHistoryEvent("Show_History_Error"));
		}
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		EventBus.getDefault().post(new BrowseHistoryEvent("Show_History_Error"));
	}

	@Override
	public final void onProgress(int progress, int max) {

	}

	@Override
	public final void onStart() {

	}
}
