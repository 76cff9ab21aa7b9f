/*
 * Loads pages of phone charge orders for PhoneChargeOrderlistActivity. ChargeOrderParser turns
 * each response into a list, and ChargeOrderListAdapter displays it. The error and empty states
 * are left blank, and setSelection does nothing.
 */
package com.weltetia.common.phonecharge;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.phonecharge.data.ChargeOrderParser;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.common.utils.HttpGroup;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 充值订单-数据加载类
 */
/*package*/
@SuppressWarnings("unchecked")
class OrderListPageLoader extends NextPageLoader {

 	final  PhoneChargeOrderlistActivity activity;
        OrderListPageLoader(PhoneChargeOrderlistActivity activity,
	                    IMyActivity myActivity, AdapterView listView,
	                    View nextPageView, String url, JSONObject params) {
	    super(myActivity, listView, nextPageView, url, params);
	    this.activity = activity;
	}


	@Override
	protected ArrayList<?> toList(HttpGroup.HttpResponse httpResponse) {
		// All parsing, including a null body, is left to ChargeOrderParser.parseJmiOrders.
		return ChargeOrderParser.parseJmiOrders(httpResponse.getJSONObject());
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void showError() {
	}

	@Override
	protected void showEmpty(boolean isNetWorkError) {
		showError();
	}

	/**
	 * Here activity is the IMyActivity parameter, which hides the field of the same name. It is
	 * passed as both the adapter's context and its activity.
	 */
	@Override
	protected MySimpleAdapter createAdapter(IMyActivity activity, HttpGroup httpGroup,
			AdapterView listView, ArrayList<?> data) {
		String[] from = new String[] {};
		int[] to = new int[] {};
		return new ChargeOrderListAdapter(this, activity, data,
				R.layout.lib_phone_charge_orderlist_item, from, to, activity);
	}
}
