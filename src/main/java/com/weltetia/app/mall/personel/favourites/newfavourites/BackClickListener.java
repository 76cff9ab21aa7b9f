/*
 * A NextPageLoader for FavoShopFragment's followed shops. The constructor connects taps and long
 * presses on the list to the fragment. Each reply's "vendors" array becomes FavoShopItem rows, and
 * each row shows shopName and followText in a two-line layout. In every outcome, showShopsTab is
 * posted so the fragment can choose between the list and its empty panel. isLoaded records that
 * data arrived, and isNetworkError records whether an empty result came from an error.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The followed shops' pages (getFollows' "vendors"): a row opens its shop, a long press asks whether to stop
 * following it; an empty or failed first page shows the fragment's empty panel.
 */
final class BackClickListener extends NextPageLoader {
	final FavoShopFragment fragment;

	BackClickListener(final FavoShopFragment fragment, IMyActivity myActivity, AdapterView adapterView, View loadingView,
			String functionId, JSONObject params, String noDataTip) {
		super(myActivity, adapterView, loadingView, functionId, params, noDataTip);
		this.fragment = fragment;
		adapterView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getItemAtPosition(position);
				// A position whose item is not a FavoShopItem, null included, does nothing.
				if (item instanceof FavoShopItem) {
					fragment.openShop((FavoShopItem) item);
				}
			}
		});
		adapterView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getItemAtPosition(position);
				if (item instanceof FavoShopItem) {
					fragment.showUnfollowDialog((FavoShopItem) item);
					// Returning true consumes the long press, so no click follows. Any other row
					// returns false and lets the press through.
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected ArrayList<?> toList(HttpGroup.HttpResponse response) {
		// Expects the reply to carry JSON. A missing "vendors" array is passed to
		// FavoShopItem.toList as null.
		return FavoShopItem.toList(response.getJSONObject().getJSONArrayOrNull("vendors"));
	}

	@Override
	protected MySimpleAdapter createAdapter(IMyActivity myActivity, HttpGroup httpGroup, AdapterView adapterView,
			ArrayList<?> list) {
		// isLoaded is set before the posted showShopsTab runs, so that call already sees the list
		// as loaded.
		fragment.isLoaded = true;
		fragment.post(new Runnable() {
			@Override
			public void run() {
				fragment.showShopsTab();
			}
		});
		return new MySimpleAdapter(myActivity, list, android.R.layout.simple_list_item_2,
				new String[] { "shopName", "followText" }, new int[] { android.R.id.text1, android.R.id.text2 });
	}

	@Override
	protected void showEmpty(boolean isNetWorkError) {
		fragment.isNetworkError = isNetWorkError;
		fragment.post(new Runnable() {
			@Override
			public void run() {
				fragment.showShopsTab();
			}
		});
	}

	@Override
	protected void showError() {
		showEmpty(true);
	}

	@Override
	public void setSelection(int pos) {
		fragment.listView.setSelection(pos);
	}
}
