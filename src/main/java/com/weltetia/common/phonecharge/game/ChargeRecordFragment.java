/*
 * Shows a user's recent charge orders in a pull-to-refresh list, with a second tab that holds a
 * child history fragment. onAttach stores the host activity, which onCreateView then uses to log
 * the recent-tab view and to build the first page loader. The two radio buttons switch tabs only
 * by toggling visibility between the list and a frame container. The history fragment is added to
 * that container the first time its tab is chosen. refreshRecentOrders and refreshHistoryFragment
 * let the host reload either tab.
 */
package com.weltetia.common.phonecharge.game;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.common.phonecharge.model.GameOrder;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值记录列表 最近订单
 * 
 */
public class ChargeRecordFragment extends Fragment implements View.OnClickListener {

	/**
	 * Assigned in onAttach only when the host is a QBGameOrderListActivity. The refresh path
	 * checks it for null before posting.
	 */
	private QBGameOrderListActivity activity = null;
	
	private RadioButton qbRadio; // 最近订单
	private RadioButton gameRadio; // 历史记录
	
	private LinearLayout loadingLayout;
	
	

	/**
	 * Read by refreshRecentOrders and cleared once a task is posted, so each time it is set, at
	 * most one refresh is queued.
	 */
	boolean pendingRefresh = false;

	private boolean isNew =true;

	private ArrayList<GameOrder> orders = null;

	private ChargeRecordHisFragment historyFragment;
	private boolean isFirst=true;

	/**
	 * Makes the history tab run showHistoryFragment only on its first selection. Later switches
	 * just change visibility.
	 */
	private boolean historyFirstShow = true;

	PullToRefreshListView pullRefreshList;
	private GameOrderPageLoader orderLoader;
	private ListView mListView;
	private FrameLayout historyContainer;


	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.lib_game_charge_record_fragment, container, false);

		// 切换RadioButton
		qbRadio = (RadioButton) view.findViewById(R.id.lib_game_charge_qb_rb);
		qbRadio.setOnClickListener(this);
		gameRadio = (RadioButton) view.findViewById(R.id.lib_game_charge_game_rb);
		gameRadio.setOnClickListener(this);
		//下拉刷新
		pullRefreshList = (PullToRefreshListView) view
				.findViewById(R.id.listview_real_order);
		
		historyContainer = (FrameLayout) view
				.findViewById(R.id.listview_real_order1);

		// The inner ListView goes to the page loader. The pull-to-refresh wrapper only supplies
		// the gesture and the listener.
		mListView = pullRefreshList.getRefreshableView();
		pullRefreshList.setOnRefreshListener(new ChargeRecordRefreshListener(this));


		// 添加底部加载布局
		loadingLayout = (LinearLayout) ImageUtil.inflate(
				R.layout.order_list_load_more_footerview, null);
		
		// The recent tab is the one shown when the view is first created, so its view is logged
		// here as well as in onClick.
		JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "GameOrderList_RecentTab", activity.getClass().getName(), "QQGameTool_OrderListMain");

		loadOrderList();
		isFirst=false;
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
			Log.d("ChargeRecordFragment", "ChargeRecordFragment --> ClassCastException");
		}
	}
	
	/**
	 * Builds the request with range 0 (the history fragment sends 1). Each call creates a new
	 * loader that replaces the previous one, then asks it to show page one. A JSONException is
	 * only printed, and the loader still receives whatever params were set.
	 */
	final void loadOrderList() {
		JSONObject jsonParam = new JSONObject();
		try {
			jsonParam.put("range", 0);
			jsonParam.put("appKey", "android");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		orderLoader = new GameOrderPageLoader(activity, mListView, loadingLayout,
				"getQrecgOrderList", jsonParam, "\u60a8\u6ca1\u6709QQ\u3001\u6e38\u620f\u5145\u503c\u8ba2\u5355", true);
		orderLoader.setPageNumParamKey("page");
		orderLoader.setPageSizeParamKey("pagesize");
		orderLoader.setHost(Configuration.getVirtualHost());
		orderLoader.showPageOne(true);
	}

	/**
	 * Does nothing until the view exists, a refresh is pending and an activity is attached. The
	 * task is posted through the activity rather than run inline.
	 */
	public void refreshRecentOrders() {
		if (pullRefreshList != null && pendingRefresh && activity != null) {
			activity.post(new ChargeRecordRefreshTask(this));
			pendingRefresh = false;
		}
	}
	
	public void refreshHistoryFragment() {
		if (historyFragment != null) {
			historyFragment.refreshOrders();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lib_game_charge_qb_rb:
			pullRefreshList.setVisibility(View.VISIBLE);
			historyContainer.setVisibility(View.GONE);
			JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "GameOrderList_RecentTab", activity.getClass().getName(), "QQGameTool_OrderListMain");
			isNew =true;
			qbRadio.setTextColor(activity.getResources().getColor(R.color.lib_game_charge_white));
			gameRadio.setTextColor(activity.getResources().getColor(R.color.lib_game_charge_dark));
			break;
		case R.id.lib_game_charge_game_rb:
			historyContainer.setVisibility(View.VISIBLE);
			pullRefreshList.setVisibility(View.GONE);
			JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "GameOrderList_HistoryTab", activity.getClass().getName(), "QQGameTool_OrderListMain");
			isNew = false;
			qbRadio.setTextColor(activity.getResources().getColor(R.color.lib_game_charge_dark));
			gameRadio.setTextColor(activity.getResources().getColor(R.color.lib_game_charge_white));
			if (historyFirstShow) {
				showHistoryFragment();
				historyFirstShow = false;
			}
			break;

		}
	}
	
	/**
	 * Looks the child up by its class-name tag in the child fragment manager. A fragment the
	 * manager already holds is shown again, and a new one is added to the container only when none
	 * is found, so no duplicate is added.
	 */
	private void showHistoryFragment() {
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		String TAG = ChargeRecordHisFragment.class.getName();
		historyFragment = (ChargeRecordHisFragment) fm.findFragmentByTag(TAG);
		if (historyFragment != null) {
			ft.show(historyFragment);
		} else {
			historyFragment = new ChargeRecordHisFragment();
			ft.add(R.id.listview_real_order1, historyFragment, TAG);
		}
		ft.commit();
	}


}
