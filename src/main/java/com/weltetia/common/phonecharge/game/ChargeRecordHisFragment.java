/*
 * Loads and shows the history list of charge orders in a pull-to-refresh list. It runs inside the
 * history container of ChargeRecordFragment, which calls refreshOrders on it. The host activity is
 * captured in onAttach. Each onCreateView wires the pull-to-refresh listener and starts a fresh
 * page loader.
 */
package com.weltetia.common.phonecharge.game;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.common.phonecharge.model.GameOrder;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值记录列表 历史订单
 * 
 */
public class ChargeRecordHisFragment extends Fragment {

	private QBGameOrderListActivity activity =null;

	/**
	 * Checked and cleared by refreshOrders, so a single set of the flag leads to at most one
	 * posted refresh.
	 */
	boolean pendingRefresh = false;

	private ArrayList<GameOrder> orders = null;

	PullToRefreshListView pullRefreshList;
	private GameOrderPageLoader orderLoader;
	private LinearLayout loadingLayout;
	private ListView mListView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(
				R.layout.lib_game_charge_recordh_fragment, container, false);
		
		pullRefreshList = (PullToRefreshListView) view
				.findViewById(R.id.listview_real_order);

		mListView = pullRefreshList.getRefreshableView();
		pullRefreshList.setOnRefreshListener(new ChargeRecordRefreshListener2(this));

		loadingLayout = (LinearLayout) ImageUtil.inflate(
				R.layout.order_list_load_more_footerview, null);
		
		// Runs on every view creation. If the view is rebuilt, the loader is recreated and paging
		// starts again from page one.
		loadOrderList();

		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			this.activity = (QBGameOrderListActivity)activity;
		} catch (ClassCastException e) {
			Log.d("ChargeRecordHisFragment", "ChargeRecordFragment --> ClassCastException");
		}
	}

	/**
	 * Same request as the recent tab except range 1 and the last loader argument set to false. It
	 * shares the same server method, paging keys and host.
	 */
	final void loadOrderList() {
		JSONObject jsonParam = new JSONObject();
		try {
			jsonParam.put("range", 1);
			jsonParam.put("appKey", "android");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		orderLoader = new GameOrderPageLoader(activity, mListView, loadingLayout,
				"getQrecgOrderList", jsonParam, "\u60a8\u6ca1\u6709QQ\u3001\u6e38\u620f\u5145\u503c\u8ba2\u5355", false);

		orderLoader.setPageNumParamKey("page");
		orderLoader.setPageSizeParamKey("pagesize");
		orderLoader.setHost(Configuration.getVirtualHost());
		orderLoader.showPageOne(true);
	}

	/**
	 * Needs the view to exist, a pending flag and an attached activity. The refresh task is posted
	 * through the activity.
	 */
	public void refreshOrders() {
		if (pullRefreshList != null && pendingRefresh && activity != null) {
			activity.post(new ChargeRecordRefreshTask2(this));
			pendingRefresh = false;
		}
	}

}
