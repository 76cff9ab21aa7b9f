/*
 * Search-mode version of the favourite products list. It turns on search mode in the base
 * fragment, shows the search bar and an overlay stub, and reloads results for the current keyword
 * when product detail flags report a favourite added or cancelled. Results for the host build up
 * in resultCode and resultExtras and are handed to FavoListFragmentActivity.onSearchResult when
 * back is pressed. The host reference is taken in onAttach and cleared in onDetach.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.ProductDetailActivity;
import com.weltetia.corelib.utils.Log;

public class SearchFavoListFragment extends FavoProductFragment {

	View shadowView;
	View stubView;
	private FavoSearchTitle searchTitle;
	boolean hasSearched = false;

	private int resultCode = Activity.RESULT_CANCELED;
	private Bundle resultExtras = null;
	/**
	 * Null when the host activity is not a FavoListFragmentActivity, because the failing cast is
	 * caught in onAttach.
	 */
	FavoListFragmentActivity hostActivity2 = null;

	/**
	 * Sets hasSearched to true and returns true.
	 */
	static boolean markSearched(SearchFavoListFragment fragment, boolean searched) {
		fragment.hasSearched = true;
		return true;
	}

	/**
	 * Does nothing when the stub was never inflated.
	 */
	static void setStubVisible(SearchFavoListFragment fragment, boolean visible) {
		if (fragment.stubView != null) {
			fragment.stubView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			hostActivity2 = (FavoListFragmentActivity)activity;
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		hostActivity2 = null;
	}
	
	@Override
	public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
		enableSearchMode();
		super.onCreateViews(inflater, savedInstanceState);

		Bundle data = getArguments();
		if (null != data) {
			setFavoNotify(data.getBoolean("favo_is_notify", false));
			setSimilarConfig(data.getBoolean("similar_config", false));
			setRecommendConfig(data.getBoolean("recom_config", false));
			setStoreNotify(data.getBoolean("storenotify_config", false));
		}
		
		shadowView = rootView.findViewById(R.id.shadowViewOnSearch);
		shadowView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		View searchPanel = rootView.findViewById(R.id.search_panel);
		searchPanel.setVisibility(View.VISIBLE);
		searchTitle = (FavoSearchTitle) rootView.findViewById(R.id.serchTitle);
		searchTitle.setBackFocusView(shadowView);
		searchTitle.setSearchListener(new KeywordSearchListener(this));
		searchTitle.requestFocus();

		try {
			// If the stub is missing or already inflated, the exception is dropped and stubView
			// stays null, so no touch listener is set.
			stubView = ((ViewStub) rootView.findViewById(R.id.search_stub)).inflate();
		} catch (Exception e) {
		}
		if (null != stubView) {
			stubView.setOnTouchListener(new StubTouchListener(this));
		}
		
		setSortType(1);
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(ProductDetailActivity.hasAddFavorite || ProductDetailActivity.hasCancelFavorite){
			resultExtras = new Bundle();
			// Each product detail flag adds its own key, and either one marks the result as
			// RESULT_OK.
			if (ProductDetailActivity.hasAddFavorite) {
				resultExtras.putBoolean("hasAddFavoriteFromPD", true);
			}
			if (ProductDetailActivity.hasCancelFavorite) {
				resultExtras.putBoolean("hasCacelFavoriteFromPD", true);
			}

			resultCode = Activity.RESULT_OK;
			// The list is reloaded only when a keyword has been searched.
			if (!TextUtils.isEmpty(keyWord)) {
				resetList(keyWord, true);
			}
		}
		// Requires hostActivity2 to be set; the keyboard is kept open only while the search bar
		// has focus.
		hostActivity2.getWindow().setSoftInputMode(searchTitle.hasFocus() ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE: WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed;
		// Back reports results to the host and returns false; any other key, and back without a
		// host, returns true.
		if (keyCode == KeyEvent.KEYCODE_BACK && null != hostActivity2) {
			ensureRecommendView();
			consumed = false;
		} else {
			consumed = true;
		}
		return consumed;
	}

	/**
	 * Copies the last notify sku, the price and the can_id_on_search value into the result when
	 * there is a sku with a price or a nonzero can_id value. Sku 0 with can_id 0 leaves the extras
	 * as they were, possibly null. The host is then always told RESULT_OK, so hostActivity2 must
	 * be set.
	 */
	public final void ensureRecommendView() {
		if (null != notifyState) {
			long lastSkuId = notifyState.getLong("notify_last_skuId", 0L);
			String lastPrice = notifyState.getString("notify_last_price", null);
			long canHideNotify = notifyState.getLong("can_id_on_search", 0L);
			if ((0 != lastSkuId && !TextUtils.isEmpty(lastPrice)) || canHideNotify != 0) {
				if (null == resultExtras) {
					resultExtras = new Bundle();
				}
				resultExtras.putLong("notify_last_skuId", lastSkuId);
				resultExtras.putString("notify_last_price", lastPrice);
				resultExtras.putLong("can_id_on_search", canHideNotify);
			}
		}
		resultCode = Activity.RESULT_OK;
		hostActivity2.onSearchResult(resultCode, resultExtras);
	}
}
