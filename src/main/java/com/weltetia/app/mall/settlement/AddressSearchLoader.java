/*
 * Loads address search results page by page through NextPageLoader. Each response is parsed into a
 * CoordinateToAddress, and its address list feeds an AddressSearchAdapter. The SubmitCallback is
 * told whether the load found any results. The loader also holds the user's selected address,
 * which the adapter reads and sets while it draws rows. Scroll state changes are forwarded to an
 * optional ScrollStateListener after the base class has handled them.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.view.activity.LocationPickerActivity;
import com.weltetia.common.entity.settlement.AddressParamer;
import com.weltetia.common.entity.settlement.CoordinateToAddress;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;

import java.util.ArrayList;

import org.json.JSONObject;

public  final class AddressSearchLoader extends NextPageLoader{
	/**
	 * Receives true when a page parses to at least one address, and false on an empty, unparsable
	 * or failed load. It may be null.
	 */
	private LocationPickerActivity.SubmitCallback submitCallback;
	private ScrollStateListener scrollListener;

	/**
	 * 用户选中的
	 */
	private AddressParamer addressParamer;

	/**
	 * Stays null until the base class calls createAdapter.
	 */
	private MySimpleAdapter adapter;

	public AddressSearchLoader(IMyActivity activity, AdapterView view,
			View nodata, String functionId, JSONObject body,LocationPickerActivity.SubmitCallback resultCallback) {
		super(activity, view, nodata, functionId, body);
		submitCallback = resultCallback;
	}

	@Override
	protected final MySimpleAdapter createAdapter(IMyActivity myActivity, AdapterView view,
			ArrayList<?> list) {
		
		// The title and fullName columns bind to tv_title and tv_snippet.
		adapter = new AddressSearchAdapter(this, myActivity, list, R.layout.item_target,
				new String[]{"title", "fullName"}, new int[]{R.id.tv_title, R.id.tv_snippet}, myActivity);
		return adapter;
	}


	/**
	 * 空实现，不定位到指定行
	 */
	@Override
	public final void setSelection(int position) {
	}

	@Override
	protected final ArrayList<?> toList(HttpGroup.HttpResponse response) {
		// A null response yields this empty list without calling the callback.
		ArrayList<AddressParamer> list = new ArrayList<AddressParamer>();
		if (response != null) {
			// The JSON object is serialized back to a string so that JDJSON can map it onto
			// CoordinateToAddress.
			JSONObject result = response.getJSONObject();
			String authResutl = result.toString();
			CoordinateToAddress params = JDJSON.parseObject(authResutl,
					CoordinateToAddress.class);
			// A null result, a null address list and an empty address list are all reported as
			// failure, and the empty list is returned.
			if (null == params||null == params.getAddressList()||params.getAddressList().size() == 0) {
				if (null != submitCallback) {
					submitCallback.onSubmitResult(false);
				}
			} else {
				if (null != submitCallback) {
					submitCallback.onSubmitResult(true);
				}
				list = params.getAddressList();

			}

		}
		return list;
	}

	@Override
	protected final void showError() {
		// Network or load errors are reported the same way as an empty result.
		if (null != submitCallback) {
			submitCallback.onSubmitResult(false);
		}
	}
	
	@Override
    protected final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
	
	@Override
	protected final void onScrollStateChanged(AbsListView view, int scrollState) {
		// The base paging logic runs before the external listener is notified.
		super.onScrollStateChanged(view, scrollState);
		if (null != scrollListener) {
			scrollListener.onScrollStateChanged(scrollState);
		}
	}
	public final AddressParamer getAddressParamer() {
		return addressParamer;
	}
	/**
	 * Also called from AddressSearchAdapter.getView, which picks row 0 when this value is null.
	 */
	public final void setAddressParamer(AddressParamer addressParamer) {
		this.addressParamer = addressParamer;
	}
	
	public final MySimpleAdapter getAdapter() {
		return adapter;
	}


	/**
	 * Passing null stops the forwarding.
	 */
	public final void setScrollListener(ScrollStateListener scrollListener) {
		this.scrollListener = scrollListener;
	}
}
