/*
 * Pages through the user's followed shops for JShopMyFragment. It parses each HTTP response into
 * JshopShopInfo lists and records the total page count. It builds a FollowListAdapter and forwards
 * scroll events to the fragment's own listener. On page 1 it posts ListUpdateRunnable2 after a
 * successful parse, or EmptyViewRunnable on an error. It sets the fragment's isLoaded flag on both
 * paths.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.sample.jshop.Entity.JshopShopFlags;
import com.weltetia.common.sample.jshop.Entity.JshopShopFlags.JshopShopInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONObject;

final class FollowPageLoader extends NextPageLoader {
	final JShopMyFragment fragment;
	FollowPageLoader(JShopMyFragment fragment, IMyActivity activity, AdapterView<?> adapterView, View loadingView, String url,
							JSONObject loadParam, String TAG) {
		super(activity, adapterView, loadingView, url, loadParam, TAG);
		this.fragment = fragment;
	}
	/**
	 * Serves only as the outer instance needed to create the inner JshopShopInfo parser in toList.
	 */
	private JshopShopFlags entity = new JshopShopFlags();

	/**
	 * Left empty, so the base loader's calls to setSelection do not move the list.
	 */
	@Override
	public final void setSelection(int arg1) {
	}

	@Override
	protected final void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
		// The base handling runs first, then the fragment's FragmentScrollListener sees the same
		// event for its top-bar and back-to-top logic.
		super.onScroll(arg0, arg1, arg2, arg3);
		fragment.onScrollListener.onScroll(arg0, arg1, arg2, arg3);
	}

	@Override
	protected final void onScrollStateChanged(AbsListView view, int scrollState) {
		super.onScrollStateChanged(view, scrollState);
		fragment.onScrollListener.onScrollStateChanged(view, scrollState);
	}

	@Override
	protected final MySimpleAdapter createAdapter(IMyActivity activity, HttpGroup httpGroup, AdapterView listView,
												   ArrayList<?> list) {
		// A failure while measuring the top layout is only logged, so the adapter is still
		// created.
		try {
			JShopMyFragment.measureTopLayout(fragment);
		} catch (Exception e) {
			if (Log.E)
				e.printStackTrace();
		}
		return new FollowListAdapter(this, fragment.activity, list, R.layout.jshop_concern_new_item,
				new String[] {}, new int[] {}, true, new JDDisplayImageOptions().
				displayer(new JDRoundedBitmapDisplayer(6)));

	}

	@Override
	protected final void showEmpty(boolean isNetWorkError) {
		// Only network errors reach showError. An empty result without an error changes nothing
		// here; ListUpdateRunnable2 handles that case.
		if (isNetWorkError) {
			showError();
		}
	}
	@Override
	protected final void showError() {
		if (Log.D)
			Log.d("JShopMyFragment", "showError() -->> " + "?");
		fragment.isLoaded = false;
		// A user who is not logged in closes the activity. Otherwise only the first page shows the
		// empty or error state, and failures on later pages leave the current list as it is.
		if (!LoginUserBase.hasLogin()) {
			fragment.activity.finish();
		} else if (fragment.currentPage == 1) {
            fragment.activity.post(new EmptyViewRunnable(this));
		}
	}

	@Override
	protected final ArrayList<?> toList(HttpGroup.HttpResponse httpResponse) {
		// isLoaded is set before the response is checked, so it is true even when the body is null
		// or fails to parse.
		fragment.isLoaded = true;
		JSONObjectProxy jsonObject = httpResponse.getJSONObject();
		if (jsonObject == null) {
			return null;
		} else {
			try {

				Log.d("JShopMyFragment", "  get follows , json  ==>  :  " + jsonObject);
				JshopShopInfo shopInfo = entity.new JshopShopInfo();
				ArrayList<Object> fromJSONObjectList = new ArrayList<Object>();

				ArrayList<JshopShopInfo> tmpList = shopInfo.parseShops(jsonObject.getJSONArray("vendors"), 0);
				// A missing "totalPage" gives -1, and only positive values are applied, so the
				// base loader keeps its previous total.
				int totalPages = jsonObject.optInt("totalPage", -1);
				if (totalPages > 0) {
					setTotalPage(totalPages);
				}
				if (tmpList.size() > 0) {
					fromJSONObjectList.addAll(tmpList);
				}

				// Only the first page decides whether the list or the no-data view is shown; later
				// pages are appended by the base loader.
				if (fragment.currentPage == 1) {
					fragment.activity.post(new ListUpdateRunnable2(this, fromJSONObjectList));
				}

				return fromJSONObjectList;
			} catch (Exception e) {
				// A parse failure falls through to return null, the same as a missing body.
				if (Log.E)
					e.printStackTrace();
			}

		}
		return null;
	}

	@Override
	protected final void handleHttpSetttingBeforeLoading(HttpGroup.HttpSetting httpSetting) {
		super.handleHttpSetttingBeforeLoading(httpSetting);
		httpSetting.setOnTouchEvent(false);
	}
}
