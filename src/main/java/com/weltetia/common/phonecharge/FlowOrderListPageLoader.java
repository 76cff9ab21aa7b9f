/*
 * Loads pages of flow orders for PhoneChargeFlowListActivity and builds the adapter that binds
 * them. Each page response sets the activity's payback url, which the pay listener reads later.
 * The error and empty states show nothing.
 */
package com.weltetia.common.phonecharge;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.phonecharge.model.FlowOrder;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;
import com.weltetia.common.utils.HttpGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class FlowOrderListPageLoader extends NextPageLoader {
	final PhoneChargeFlowListActivity activity;
    FlowOrderListPageLoader(PhoneChargeFlowListActivity activity, IMyActivity myActivity, AdapterView listView, View nextPageView, String url, JSONObject params){
    	super(myActivity, listView, nextPageView, url, params);
    	this.activity = activity;
    }
	
	/**
	 * Left empty, so both errors and empty results leave the list as it is.
	 */
	@Override
	protected void showError() {

	}

	@Override
	protected void showEmpty(boolean isNetWorkError) {
		showError();
	}
	
	@Override
	protected ArrayList<?> toList(HttpGroup.HttpResponse httpResponse) {
		Log.d("PhoneChargeFlowListActivity", "httpResponse == " + httpResponse.getJSONObject());
		JSONObject jSONObject = httpResponse.getJSONObject();
		ArrayList<FlowOrder> flowList = null;
		if (jSONObject != null) {
			JSONArray orderListJson = jSONObject.optJSONArray("orderList");
			activity.payback = jSONObject.optString("payback");
			if (orderListJson != null && orderListJson.length() > 0) {
				flowList = FlowOrder.toList(orderListJson);
			}
		}
		// A missing body or empty orderList gives an empty list, never null.
		return flowList == null ? new ArrayList<FlowOrder>() : flowList;
	}

	@Override
	protected MySimpleAdapter createAdapter(IMyActivity myActivity, HttpGroup httpGroup, AdapterView list, ArrayList<?> data) {
		// The from and to arrays are empty because FlowOrderListAdapter sets every field itself.
		String[] from = new String[] {};
		int[] to = new int[] {};
		return new FlowOrderListAdapter(this, myActivity, data, R.layout.lib_phone_flow_list_item, from, to);
	}

	@Override
	public void setSelection(int i) {
	}

}
