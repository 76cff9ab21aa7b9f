/*
 * Shows the user's flight order list in a pull-to-refresh list. FlightOrderNextPageLoader fetches
 * the pages from the "getJpOrderList" function on the travel host, 10 per page, with fixed filter
 * parameters. Listener classes are given the activity and call back into refreshOrderList,
 * updateEmptyState and showEmptyView. These switch the screen between the list, the empty page and
 * the network-error page. isRefresh marks a pending pull-to-refresh, which refreshOrderList
 * completes and then clears.
 */
package com.weltetia.common.jdtravel;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jdtravel.ui.TravelTitle;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.config.Configuration;

import org.json.JSONObject;

/**
 * 国内订单列表
 * */
public class FlightOrderListActivity extends MyActivity {
	private TravelTitle title;
	PullToRefreshListView orderListView;	// 订单列表
	private ListView mListView;

	private LinearLayout emptyView;		// 无订单时页面
	private Button emptyButton;			// 空页面重拉按钮
	private LinearLayout retryLayout;	// 网络异常空页面
	private Button retryButton;			// 网络异常重拉按钮
	private LinearLayout loadingLayout;	// 加载页
	/**
	 * Package-private, so listener classes in this package can reach it through the activity.
	 */
	FlightOrderNextPageLoader pageLoader;
	private JSONObject params;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageId("AirTicket_Mine");
		setContentView(R.layout.activity_flight_order_list);
		initView();
	}

	private void initView() {
		title = (TravelTitle)findViewById(R.id.fly_title);
		title.setOnTitleClickListener(new OrderListTitleListener(this));

		orderListView = (PullToRefreshListView)findViewById(R.id.listview_real_order);

		emptyView = (LinearLayout)findViewById(R.id.empty_layout);
		retryLayout = (LinearLayout)findViewById(R.id.retry_layout);
		emptyButton = (Button) findViewById(R.id.empty_btn);
		retryButton = (Button) findViewById(R.id.retry_btn);
		emptyButton.setOnClickListener(new OrderListBuyClickListener(this));
		retryButton.setOnClickListener(new OrderListRefreshClickListener(this));
		orderListView.setOnRefreshListener(new OrderListRefreshListener(this));
		orderListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);

		//往历史列表底部加载view
		loadingLayout = (LinearLayout) ImageUtil.inflate(R.layout.order_list_load_more_footerview, null);
		mListView = orderListView.getRefreshableView();
		// Filter sent with every page request: an empty sourceId, dateAreaType 3 and orderStatus
		// 0. The loader is told to use the keys pageNo and pageSize for paging.
		params = new JSONObject();
		try {
			params.put("sourceId", "");
			params.put("dateAreaType",3);
			params.put("orderStatus",0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Takes the list and its load-more footer, the function name, the filter, and the text
		// "暂无订单".
		pageLoader = new FlightOrderNextPageLoader(this, mListView, loadingLayout,  "getJpOrderList", params, "暂无订单");
		pageLoader.setHost(Configuration.getJDTravelHost());
		pageLoader.setPageNumParamKey("pageNo");
		pageLoader.setPageSizeParamKey("pageSize");
		pageLoader.setPageSize(10);
		pageLoader.setEffect(true);
		pageLoader.setHttpNotifyUser(false);
		pageLoader.showPageOne(true);
		pageLoader.setNeedNoDateView(false);
		pageLoader.setListener(new OrderListLoaderListener(this));
	}

	/**
	 * Acts only while a refresh is pending. Clearing isRefresh makes a repeat call before the next
	 * pull do nothing, and the completion work is posted rather than run inline.
	 */
	public void refreshOrderList() {
		if (orderListView != null && isRefresh) {
			post(new OrderListRefreshCompleteRunnable(this));
			isRefresh = false;
		}
	}

	public void onLoadFinished(boolean isRefreshList) {
	}

	/**
	 * The network error page: shown in place of the list (true), or hidden again (false).
	 */
	public void updateEmptyState(boolean isError) {
		retryLayout.setVisibility(isError ? View.VISIBLE : View.GONE);
		// With false, only the retry page is hidden and the list and empty view keep their current
		// visibility, so showEmptyView is needed to bring one of them back.
		if (isError) {
			orderListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * The list and the empty view are always toggled opposite each other; the retry page is left
	 * as it is.
	 */
	public void showEmptyView(boolean isShow) {
		if (isShow) {
			orderListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			orderListView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Every constructor forwards to PullToRefreshListView, and createListView returns the
	 * superclass's list unchanged.
	 */
	public static class InternalPullToRefreshListView extends PullToRefreshListView {

		public InternalPullToRefreshListView(Context context) {
			super(context);
		}

		public InternalPullToRefreshListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public InternalPullToRefreshListView(Context context, PullToRefreshBase.Mode mode) {
			super(context, mode);
		}

		public InternalPullToRefreshListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle animStyle) {
			super(context, mode, animStyle);
		}

		@Override
		protected ListView createListView(Context context, AttributeSet attrs) {
			return super.createListView(context, attrs);
		}

	}
	/**页面是否要刷新*/
	boolean isRefresh;
}
