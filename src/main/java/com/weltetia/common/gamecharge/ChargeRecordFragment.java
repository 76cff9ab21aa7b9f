/*
 * Shows the user's game and QQ top-up orders as a pull-to-refresh list with two tabs, recent and
 * history. Both tabs use the same server function. A "range" parameter tells them apart, and each
 * tab switch builds a new PagedRecordLoader over the same list and empty view. The host activity
 * is captured in onAttach and then used for statistics, colours and posting refresh work.
 */
package com.weltetia.common.gamecharge;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.corelib.utils.Log;
import com.weltetia.common.utils.ViewInflater;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值记录页
 */
public class ChargeRecordFragment extends Fragment implements View.OnClickListener {
	/**
	 * Set in onAttach only when the host is a GameChargeMainActivity; if the cast fails, it stays
	 * null and the failure is only logged.
	 */
	private GameChargeMainActivity mainActivity = null;
	/**
	 * Replaced on every tab load, so only the latest loader is held.
	 */
	private PagedRecordLoader recordLoader;
	private ListView recordList;
	private LinearLayout emptyView;
	PullToRefreshListView refreshList;
	
	/**
	 * refreshRecords acts only while this is true and clears it once the refresh is posted, so one
	 * set of the flag yields at most one refresh.
	 */
	boolean needsRefresh = false;
	boolean showRecent = true;
	/**
	 * Shared by both tabs; only the "range" value in the request body differs.
	 */
	private String functionId = "getQrecgOrderList";
	private RadioButton recentTab;
	private RadioButton historyTab;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		// The recent tab is the default, so its click statistic is logged and its records are
		// loaded before the view is returned.
		View view = inflater.inflate(R.layout.game_charge_record_fragment, container, false);		
		recentTab = (RadioButton)view.findViewById(R.id.recent_tab);
		recentTab.setOnClickListener(this);
		historyTab = (RadioButton)view.findViewById(R.id.history_tab);
		historyTab.setOnClickListener(this);
		refreshList = (PullToRefreshListView) view.findViewById(R.id.record_list);
		recordList = refreshList.getRefreshableView();
		refreshList.setOnRefreshListener(new PullRefreshListener(this));
		// Inflated without a parent and handed to each loader, which shows it when there are no
		// records.
		emptyView = (LinearLayout) ViewInflater.inflate(R.layout.empty_pivot_list, null);
		ClickStatistics.onClick(mainActivity.getBaseContext(), "QBGameLog_RecentTab", mainActivity.getClass().getName());
		loadRecentRecords();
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
			mainActivity = (GameChargeMainActivity) activity;
		} catch (ClassCastException e) {
			Log.d("ChargeRecordFragment", "ChargeRecordFragment --> ClassCastException");
		}
	}
	
	/**
	 * Builds the request body with the login name, range 0 and the android app key, then starts a
	 * fresh paged loader whose page and page-size keys are set before load is called.
	 */
	final void loadRecentRecords() {
		JSONObject json = new JSONObject();
		try {
			json.put("pin",  LoginUserBase.getLoginUserName());
			json.put("range", 0);
			json.put("appKey", "android");
		} catch (
				
		
		JSONException e) {
			e.printStackTrace();
		}
		// The last argument is the text shown when the list comes back empty.
		recordLoader = new PagedRecordLoader(mainActivity, recordList, emptyView, functionId, json, "您没有QQ、游戏充值订单");
		recordLoader.setPageParamKey("page");
		recordLoader.setPageSizeParamKey("pagesize");
		recordLoader.load(true);
	}
	
	/**
	 * Same as loadRecentRecords except that range is 1, which selects the history list.
	 */
	final void loadHistoryRecords() {
		JSONObject json = new JSONObject();
		try {
			json.put("pin",  LoginUserBase.getLoginUserName());
			json.put("range", 1);
			json.put("appKey", "android");			
		} catch (
				
		
		JSONException e) {
			e.printStackTrace();
		}
		
		recordLoader = new PagedRecordLoader(mainActivity, recordList, emptyView, functionId, json, "您没有QQ、游戏充值订单");
		recordLoader.setPageParamKey("page");
		recordLoader.setPageSizeParamKey("pagesize");
		recordLoader.load(true);
	}	
	
	/**
	 * Needs the list, the pending flag and the host activity all present; the flag is cleared as
	 * soon as the runnable is posted, not when it runs.
	 */
	public final void refreshRecords() {
		if (refreshList != null && needsRefresh && mainActivity != null) {
			mainActivity.post(new RefreshRunnable(this));
    		needsRefresh = false;
		}
	}
	
	@Override
	public void onClick(View v) {
		// Each tab click logs its own statistic, records the chosen tab in showRecent, swaps the
		// two text colours so the clicked tab uses tab_checked, and reloads from page one.
		switch(v.getId()) {
			case R.id.recent_tab:			
				ClickStatistics.onClick(mainActivity.getBaseContext(), "QBGameLog_RecentTab", mainActivity.getClass().getName());
				showRecent = true;
				recentTab.setTextColor(mainActivity.getResources().getColor(R.color.tab_checked));
				historyTab.setTextColor(mainActivity.getResources().getColor(R.color.font_sub_title));
				loadRecentRecords();
				break;
			case R.id.history_tab:
				ClickStatistics.onClick(mainActivity.getBaseContext(), "QBGameLog_HistoryTab", mainActivity.getClass().getName());
				showRecent = false;
				recentTab.setTextColor(mainActivity.getResources().getColor(R.color.font_sub_title));
				historyTab.setTextColor(mainActivity.getResources().getColor(R.color.tab_checked));
				loadHistoryRecords();
				break;
		}
	}
}
