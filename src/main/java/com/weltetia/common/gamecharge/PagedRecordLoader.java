/*
 * Pages the charge record list on top of NextPageLoader. toList and createAdapter are the hooks
 * this class fills in: toList turns each response into GameOrder rows, and createAdapter binds
 * those rows to the record item layout. load restarts from page one. setPageParamKey names the
 * request parameter that carries the page number. Empty and error outcomes appear as toasts on the
 * hosting activity rather than in a view.
 */
package com.weltetia.common.gamecharge;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.phonecharge.model.GameOrder;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The charge record tab's QQ and game orders, a page at a time (getQrecgOrderList): each row the
 * product, its time and its state.
 */
final class PagedRecordLoader extends NextPageLoader {
	/**
	 * Kept here so the toast overrides can reach the window through getThisActivity.
	 */
	private final IMyActivity activity;

	PagedRecordLoader(IMyActivity activity, AdapterView adapterView, View emptyView, String functionId,
			JSONObject params, String noDataTip) {
		super(activity, adapterView, emptyView, functionId, params, noDataTip);
		this.activity = activity;
	}

	void setPageParamKey(String key) {
		setPageNumParamKey(key);
	}

	/**
	 * isRefresh is passed straight to showPageOne, so the caller decides whether this counts as a
	 * refresh.
	 */
	void load(boolean isRefresh) {
		showPageOne(isRefresh);
	}

	@Override
	protected ArrayList<?> toList(HttpGroup.HttpResponse httpResponse) {
		// A missing result object and a missing orderLists array both end in an empty list, never
		// null, so the base class always receives a list.
		JSONObjectProxy result = httpResponse.getJSONObject().getJSONObjectOrNull("result");
		ArrayList<GameOrder> orders = result == null ? null : GameOrder.toList(result.getJSONArrayOrNull("orderLists"));
		return orders == null ? new ArrayList<GameOrder>() : orders;
	}

	@Override
	protected MySimpleAdapter createAdapter(IMyActivity activity, HttpGroup httpGroup, AdapterView adapterView, ArrayList<?> list) {
		// The three keys pair by position with the three view ids: title with the name, created
		// with the time, and orderStatusStr with the status.
		return new MySimpleAdapter(activity, list, R.layout.lib_game_charge_record_item,
				new String[] { "title", "created", "orderStatusStr" },
				new int[] { R.id.lib_game_charge_item_name, R.id.lib_game_charge_item_time, R.id.lib_game_charge_order_status });
	}

	@Override
	protected void showEmpty(boolean isNetWorkError) {
		// A network failure gets the generic network toast; otherwise the noDataTip given to the
		// constructor is shown.
		ToastUtils.showToast(activity.getThisActivity(), isNetWorkError ? "网络在开小差，检查后再试吧" : noDataTip);
	}

	@Override
	protected void showError() {
		ToastUtils.showToast(activity.getThisActivity(), "网络在开小差，检查后再试吧");
	}

	@Override
	public void setSelection(int position) {
		((AdapterView) adapterView).setSelection(position);
	}
}
