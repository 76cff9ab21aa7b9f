package com.weltetia.app.mall.guangguang.account;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.guangguang.adapter.TabListAdapter;
import com.weltetia.app.mall.guangguang.model.FeedItem;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.PageLoader;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tab's list of the account's posters (parseFeedList, which also keeps the answer's offset for
 * the next page), shown by a TabListAdapter kept per tab; a failure shows the error view, whose
 * retry loads the tab again.
 */
final class AccountPageLoader extends PageLoader {
	final AccountActivityV2 activity;

	AccountPageLoader(AccountActivityV2 activity, IMyActivity myActivity, AdapterView adapterView, View loadingView,
			String functionId, JSONObject params, String noDataTip, long cacheTime, String eventId, View emptyView) {
		super(myActivity, adapterView, loadingView, functionId, params, noDataTip, cacheTime, eventId, emptyView);
		this.activity = activity;
	}

	@Override
	protected ArrayList<?> toList(HttpGroup.HttpResponse response) {
		try {
			return AccountActivityV2.parseFeedList(activity, response.getJSONObject());
		} catch (JSONException e) {
			if (Log.D) {
				Log.d("AccountPageLoader", "parseFeedList -->> ", e);
			}
			return new ArrayList<FeedItem>();
		}
	}

	@Override
	protected MySimpleAdapter createAdapter(IMyActivity myActivity, HttpGroup httpGroup, AdapterView adapterView,
			ArrayList<?> list) {
		TabListAdapter adapter = new TabListAdapter(myActivity, list);
		activity.tabAdapters.put(activity.currentTab, adapter);
		return adapter;
	}

	@Override
	protected void showError() {
		super.showError();
		AccountActivityV2.updatePageIndex(activity, true, 2);
	}
}
