/*
 * Builds the filter's categories from the reply's "items" and sums their counts into the total
 * shown as "(n)". The list, the total and a check of the current selection are then posted to the
 * fragment's handler. A reply without JSON or items still posts an empty list and a total of 0,
 * while an HTTP error changes nothing.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/** favoriteCatagoryList's reply: "items" [{cid, name, count}] fill the filter; all of them counted. */
class FavoCategoryCallback implements HttpGroup.OnCommonListener {
	final FavoFilterFragment fragment;

	FavoCategoryCallback(FavoFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		JSONArrayPoxy items = json == null ? null : json.getJSONArrayOrNull("items");
		final ArrayList<FavoCategory> list = new ArrayList<FavoCategory>();
		int all = 0;
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObjectProxy item = items.getJSONObjectOrNull(i);
			if (item != null) {
				try {
					list.add(new FavoCategory(Integer.valueOf(item.optString("cid")), item.optString("name"), item.optInt("count")));
					// The count is added only after the category is added. A category dropped for
					// a non-numeric cid therefore adds nothing: counts 3 and 5 plus a bad cid with
					// count 2 give (8).
					all += item.optInt("count");
				} catch (NumberFormatException e) {
					// a category without a numeric id can't be filtered by
				}
			}
		}
		final int allCount = all;
		fragment.handler.post(new Runnable() {
			@Override
			public void run() {
				fragment.allCount = allCount;
				fragment.allCountText.setText("(" + allCount + ")");
				fragment.adapter.setCategories(list);
				FavoFilterFragment.checkSelectedCategory(fragment, list);
			}
		});
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}
}
