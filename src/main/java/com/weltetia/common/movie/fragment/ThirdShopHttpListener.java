/*
 * Handles the shop list reply for SelectAddressFragment. An HTTP error message, or a non-empty
 * errorMessage in the reply, is shown as a short toast. Otherwise each entry of the list array
 * becomes a ThirdShop in a fresh shopList, and the adapter is set through a
 * ThirdShopAdapterRunnable posted to shopListView. Parsing errors are printed, and then no adapter
 * is posted.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.models.ThirdShop;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Event Listener - Shop Data
 *
 */
final class ThirdShopHttpListener implements HttpGroup.OnCommonListener {
	final SelectAddressFragment fragment;

	ThirdShopHttpListener(SelectAddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReady(HttpGroup.HttpSettingParams setting) {
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		String msg = error.getMessage();
		if (!StringDateUtils.isEmpty(msg)) {
			ToastUtils.shortToast(msg);
		}
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse response) {
		try {
			JSONObjectProxy json = response.getJSONObject();
			if (json != null) {
				String error = json.optString("errorMessage");
				if (!StringDateUtils.isEmpty(error)) {
					ToastUtils.shortToast(error);
				} else {
					JSONArray dataJSONArray = json.getJSONArray("list");
					if (dataJSONArray != null) {
						// A new list replaces the old one, so each reply shows only its own shops.
						this.fragment.shopList = new ArrayList<ThirdShop>();
						for (int i = 0; i < dataJSONArray.length(); i++) {
							ThirdShop shop = new ThirdShop(dataJSONArray.getJSONObject(i));
							this.fragment.shopList.add(shop);
						}
						// View.post runs the adapter change on the view's UI thread.
						this.fragment.shopListView.post(new ThirdShopAdapterRunnable(this));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
