/*
 * Fills the activity's product grid page by page through NextPageLoader's hooks. toList turns each
 * reply into JShopActivityInfo's parsed products, and createAdapter wraps them in a
 * ProductAdapter. The empty and error hooks switch the activity's views on the UI thread, and
 * setSelection scrolls the grid.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Pages the products of a shop dynamic ("products" of each reply) into the activity's grid. An
 * empty first page shows the activity's empty view, a failure its network error view.
 */
final class MoreProductsHolder extends NextPageLoader {
	final JShopDynamicMoreProductsActivity activity;

	MoreProductsHolder(JShopDynamicMoreProductsActivity activity, IMyActivity myActivity, AdapterView adapterView,
			View loadingView, String functionId, JSONObject params, String noDataTip) {
		super(myActivity, adapterView, loadingView, functionId, params, noDataTip);
		this.activity = activity;
	}

	@Override
	protected ArrayList<?> toList(HttpGroup.HttpResponse response) {
		// A reply without JSON gives a null list for NextPageLoader to handle.
		JSONObject json = response.getJSONObject();
		if (json == null) {
			return null;
		}
		JShopActivityInfo info = new JShopActivityInfo(json);
		return info.parseProducts(info.getProducts());
	}

	@Override
	protected MySimpleAdapter createAdapter(IMyActivity myActivity, HttpGroup httpGroup, AdapterView adapterView, ArrayList<?> list) {
		// Only the holder and the list are used. The activity, the HttpGroup and the view passed
		// in are ignored.
		return new ProductAdapter(this, list);
	}

	@Override
	protected void showEmpty(boolean isNetWorkError) {
		// The isNetWorkError flag is ignored. Both kinds of empty result post the same
		// ShowRetryViewRunnable.
		activity.post(new ShowRetryViewRunnable(this));
	}

	@Override
	protected void showError() {
		activity.post(new Runnable() {
			@Override
			public void run() {
				// The grid is hidden so that only the error view shows.
				activity.productGrid.setVisibility(View.GONE);
				activity.errorView.setVisibility(View.VISIBLE);
				activity.showNetworkError();
			}
		});
	}

	@Override
	public void setSelection(int position) {
		activity.productGrid.setSelection(position);
	}
}
