/*
 * Shows the signed-in user's ticket orders in a pull-to-refresh list, with three top tabs that
 * pick the order type and bottom tabs that swap in other fragments. The fragment is shared through
 * getInstance until clearInstance drops it. loadData reads the type argument and the pin from
 * MovieCityState, then asks for the first page of 20 orders, or runs the load after login when no
 * pin is stored. Type 3 is requested from getTicketOrderList through HttpSetting; every other type
 * goes through MovieRequests with the type and pin. Results go to listener and handler objects
 * that are each built with this fragment. onStart and onHiddenChanged reload the first page when
 * their flags are set and position is within the first page.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieRequests;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.common.movie.adapter.OrderAdapter;
import com.weltetia.common.movie.api.LoginHelper;
import com.weltetia.common.movie.models.OrderRequest;
import com.weltetia.common.movie.models.NameValueParams;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.movie.widget.LoadingView;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragmentMovie extends MovieBaseFragment implements View.OnClickListener {
	private static OrderListFragmentMovie sInstance;

	/**
	 * Creates the fragment lazily on the first call; synchronized so concurrent callers get the
	 * same instance.
	 */
	public static synchronized OrderListFragmentMovie getInstance() {
		if (sInstance == null) {
			sInstance = new OrderListFragmentMovie();
		}
		return sInstance;
	}

	/**
	 * The next getInstance call after this builds a new fragment.
	 */
	public static synchronized void clearInstance() {
		sInstance = null;
	}

	ListView mListView;
	PullToRefreshListView pullListView;
	LinearLayout emptyLayout;
	LoadingView loadingView;
	private TextView seatTab;// 选座列表
	private TextView couponTab;// 兑换券列表
	private TextView showTab;// 演出/赛事
	private TextView seatLine;
	private TextView couponLine;
	private TextView showLine;// 演出/赛事

	/**
	 * Cleared before each reload of the first page in this class.
	 */
	List<OrderRequest> list = new ArrayList<OrderRequest>();
	OrderAdapter adapter;
	int pageNumber = 1;
	int loadedCount;
	int totalCount;
	boolean refreshing = false;
	public boolean reloadOnStart = false;
	/**
	 * 2 is the seat list, 1 the coupon list and 3 shows/events; the default of 2 makes the seat
	 * list the first request when no type argument is given.
	 */
	public int type = 2;// 订单类型
	/**
	 * Compared with pageSize before a reload, so a position of 25 skips the reload while 20 or
	 * less refreshes page 1; switchTab resets it to 0.
	 */
	public int position;

	/**
	 * Every request sent from this class asks for page 1 with 20 orders.
	 */
	private final int initialPage = 1;
	private final int pageSize = 20;
	public boolean reloadPending = false;
	private TextView recommendTab;
	private TextView performanceTab;
	private TextView movieTab;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_orderlist;
	}

	@Override
	public void initViews(View v) {
		initEmptyViews(v);
		seatTab = (TextView) v.findViewById(R.id.tv_movie_seat);
		seatTab.setOnClickListener(this);
		couponTab = (TextView) v.findViewById(R.id.tv_movie_coupon);
		couponTab.setOnClickListener(this);
		showTab = (TextView) v.findViewById(R.id.tv_performance);
		showTab.setOnClickListener(this);
		seatLine = (TextView) v.findViewById(R.id.tv_line);
		couponLine = (TextView) v.findViewById(R.id.tv_line1);
		showLine = (TextView) v.findViewById(R.id.tv_line2);
		loadingView = (LoadingView) v.findViewById(R.id.wgt_loading_list);

		pullListView = (PullToRefreshListView) v.findViewById(R.id.mPullToRefreshListView);
		// BOTH lets the list be pulled from the top and the bottom; the listener receives this
		// fragment.
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullListView.setOnRefreshListener(new OrderListRefreshListener(this));
		mListView = pullListView.getRefreshableView();
		mListView.setDivider(null);
		mListView.setDividerHeight(30);
		mListView.setScrollingCacheEnabled(false);
		mListView.setVerticalScrollBarEnabled(false);
		mListView.setCacheColorHint(mContext.getResources().getColor(com.weltetia.app.pay.R.color.transparent));
		mListView.setOnScrollListener(new OrderListScrollListener(this));

		initRecommendTab(v);
	}

	/**
	 * 初始化底部TAB
	 */
	private void initRecommendTab(View view) {
		recommendTab = (TextView) view.findViewById(R.id.recommend_tab);
		// When the recommend home is unavailable the tab is hidden and no click listener is
		// attached, so onClick never sees its id.
		if (MovieCityState.reactHomeAvailable) {
			recommendTab.setVisibility(View.VISIBLE);
			recommendTab.setOnClickListener(this);
		} else {
			recommendTab.setVisibility(View.GONE);
		}

		performanceTab = (TextView) view.findViewById(R.id.performance_tab);
		performanceTab.setOnClickListener(this);
		movieTab = (TextView) view.findViewById(R.id.movie_tab);
		movieTab.setOnClickListener(this);
	}

	private void initEmptyViews(View v) {
		emptyLayout = (LinearLayout) v.findViewById(R.id.ll_empty_order);
		tipText1 = (TextView) v.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv1);
		tipText2 = (TextView) v.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv2);
		tipText3 = (TextView) v.findViewById(com.weltetia.common.R.id.jd_tip_tv3);
		tipImage = (ImageView) v.findViewById(com.weltetia.app.pay.R.id.jd_tip_image);
		tipButton = (Button) v.findViewById(com.weltetia.app.pay.R.id.jd_tip_button);
		// The tip button only appears in the no-movies state set by showNoMovies.
		tipButton.setOnClickListener(new BackToMovieListClickListener(this));
	}

	/**
	 * Built at field initialisation, so it holds this fragment from construction on.
	 */
	Handler handler = new OrderListHandler(this);

	private TextView tipText1;
	private TextView tipText2;
	private TextView tipText3;
	private ImageView tipImage;
	private Button tipButton;
	private String pin;

	@Override
	public void onStart() {
		super.onStart();
		// 需要时重新加载第一页
		if (reloadOnStart) {
			if (position <= pageSize) {
				list.clear();
				// Type 3 goes to the show-ticket request; all other types use the movie order
				// request.
				if (type != 3) {
					requestOrderList(type, pageSize, initialPage);
				} else {
					requestTicketOrderList(pageSize, initialPage);
				}
			}

			reloadOnStart = false;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Acts only when the fragment becomes visible with a reload pending; the tab colours are
		// refreshed first because type may have changed while hidden.
		if (!hidden) {
			if (reloadPending) {
				reloadPending = false;
				updateTabColors(type);
				reloadIfNeeded();
			}
		}
	}

	/**
	 * Same rule as onStart: reload page 1 only while position is within the first 20 rows.
	 */
	private void reloadIfNeeded() {
		if (position <= pageSize) {
			list.clear();
			if (type != 3) {
				requestOrderList(type, pageSize, initialPage);
			} else {
				requestTicketOrderList(pageSize, initialPage);
			}
		}
	}

	@Override
	public void loadData() {
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			// Bundle.getInt yields 0 when the key is absent, which replaces the default type.
			type = bundle.getInt("type");
		}
		pin = MovieCityState.getPin();
		// With no stored pin the request is deferred until login completes, through a runnable
		// that holds this fragment.
		if (!StringDateUtils.isEmpty(pin)) {
			if (type != 3) {
				requestOrderList(type, pageSize, initialPage);
			} else {
				requestTicketOrderList(pageSize, initialPage);
			}
		}
		else {
			// 如果是未登录，提示登录
			LoginHelper.runAfterLogin((Activity) mContext, new LoadOrderListRunnable(this));
		}
	}

	public void requestOrderList(int type, int pagesize, int pageNum) {
		// Stores the type so later reloads and tab colours use it; pin is only assigned in
		// loadData, so it must have run first or the pin parameter is null.
		this.type = type;
		NameValueParams requestParams = new NameValueParams();
		requestParams.put("type", "" + this.type);
		requestParams.put("pin", pin);
		requestParams.put("pageSize", "" + pagesize);
		requestParams.put("page", "" + pageNum);
		// All values are sent as strings; the response goes to a listener holding this fragment.
		MovieRequests.sendMovieRequest(activity, 10030, requestParams, new OrderListResultListener(this));
	}

	/**
	 * 演出订单
	 */
	final void requestTicketOrderList(final int pagesize, int pagenumber) {
		// The show-order request sends neither type nor pin, only pageIndex and pageSize as JSON
		// parameters, and is queued on the activity's async pool.
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setHost(Configuration.getVirtualHost());
		httpSetting.setFunctionId("getTicketOrderList");
		httpSetting.putJsonParam("pageIndex", pagenumber);
		httpSetting.putJsonParam("pageSize", pagesize);
		httpSetting.setListener(new OrderListCommonListener(this));
		activity.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * Maps status codes 1 to 11 to display text; any other value, including 0 or a negative
	 * number, keeps the default "状态未知". For example, 10 gives "出票成功".
	 */
	final String getStatusText(int orderStatus) {
		String ret = "状态未知";
		switch (orderStatus) {
			case 1: // 1：等待付款
				ret = "等待付款";
				break;
			case 2: // 2：等待出库
				ret = "等待出库";
				break;
			case 3: // 3：等待发货
				ret = "等待发货";
				break;
			case 4: // 4：失败
				ret = "失败";
				break;
			case 5: // 5：等待退款
				ret = "等待退款";
				break;
			case 6: // 6：退款成功
				ret = "退款成功";
				break;
			case 7: // 7：过期关闭
				ret = "过期关闭";
				break;
			case 8: // 8：已取消
				ret = "已取消";
				break;
			case 9: // 9：等待收货
				ret = "等待收货";
				break;
			case 10:// 10：出票成功
				ret = "出票成功";
				break;
			case 11:// 11：等待取票
				ret = "等待取票";
				break;
		}
		return ret;
	}

	public void cancelOrder(final OrderRequest order) {
		final NameValueParams requestParams = new NameValueParams();
		// The order's cinemaId is sent as the jdErpId parameter; the reply goes to a ticket info
		// listener built with this fragment.
		requestParams.put("jdErpId", order.cinemaId);
		MovieRequests.sendMovieRequest(activity, 10063, requestParams, new TicketInfoResultListener(this));
	}

	/**
	 * Retry state: the whole empty area becomes tappable to reload, while the secondary lines and
	 * the button are hidden.
	 */
	final void showRetryEmpty() {
		tipText1.setText("没有查询到相关列表信息，请点击重试");
		emptyLayout.setOnClickListener(new RefreshOrderClickListener(this));
		tipText2.setVisibility(View.GONE);
		tipText3.setVisibility(View.GONE);
		tipImage.setImageResource(com.weltetia.common.R.drawable.y_04);
		tipButton.setVisibility(View.GONE);
	}

	/**
	 * Only toggles visibility; the text and image come from showRetryEmpty or showNoMovies.
	 */
	final void noData() {
		pullListView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 没有电影信息
	 */
	final void showNoMovies() {
		// Removes the retry click set by showRetryEmpty, so in this state only the button reacts.
		emptyLayout.setOnClickListener(null);
		tipText1.setText("暂无影片信息");
		tipText2.setText("还没有在示例商城买过电影票哇？");
		tipText2.setVisibility(View.VISIBLE);
		tipText3.setText("快去选部电影吧！");
		tipText3.setVisibility(View.VISIBLE);
		tipImage.setImageResource(com.weltetia.common.R.drawable.y_04);
		tipButton.setText("影片首页");
		tipButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Each bottom tab reports a click event, then switches only when a current fragment exists
		// and its class simple name differs from the target; exceptions are printed and the click
		// is dropped.
		switch (v.getId()) {
			case R.id.recommend_tab:
				// 猜你喜欢
				JDMtaUtils.sendCommonData(mContext, "TicketBottomTab_Recommend", "", "", this, "",
						MovieRecommendFragment.class.getSimpleName(), "", "TicketBottomTab_Main", "");
				try {
					if (MovieCityState.fragment != null
							&& !MovieRecommendFragment.class.getSimpleName()
							.equals(MovieCityState.fragment.getClass().getSimpleName())) {
						switchFragmentQuietly(R.id.movie_fragment,
								MovieRecommendFragment.getInstance(),
								false,
								"ShowTicket_HomeMain");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.movie_tab:
				try {
					JDMtaUtils.sendCommonData(mContext, "TicketBottomTab_Movie", "", "", this
							, "", MovieListFragmentMovie.class.getSimpleName(), "", "TicketBottomTab_Main", "");
					// movieMode chooses between the movie list and the cinema list for the
					// same tab.
					if (MovieCityState.movieMode) {
						if (MovieCityState.fragment != null
								&& !MovieListFragmentMovie.class.getSimpleName().equals(MovieCityState.fragment.getClass().getSimpleName())) {
							switchFragmentQuietly(R.id.movie_fragment, MovieListFragmentMovie.getInstance(), false, "MovieList_Main");
						}
					} else {
						if (MovieCityState.fragment != null
								&& !CinemaListFragmentMovie.class.getSimpleName().equals(MovieCityState.fragment.getClass().getSimpleName())) {
							switchFragmentQuietly(R.id.movie_fragment, CinemaListFragmentMovie.getInstance(), false, "CinemaList_Main");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.performance_tab:
				try {
					JDMtaUtils.sendCommonData(mContext, "ShowTicketOrderList_ShowTab", "", "", this
							, "", CinemaListFragmentMovie.class.getSimpleName(), "", "TicketBottomTab_Main", "");

					if (MovieCityState.fragment != null
							&& !PerformanceFragment.class.getSimpleName().equals(MovieCityState.fragment.getClass().getSimpleName())) {
						switchFragmentQuietly(R.id.movie_fragment, PerformanceFragment.getInstance(), false, "ShowTicket_ShowMain");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case R.id.tv_movie_seat:
				JDMtaUtils.sendCommonData(mContext, "MyMovieTicket_ChooseSeatTab", "", "", this, ""
						, OrderListFragmentMovie.class.getSimpleName(), "", "MyMovieTicket_Main", "");

				// An INVISIBLE underline marks an inactive tab, so tapping the tab that is already
				// active sends no new request.
				if (seatLine.getVisibility() == View.INVISIBLE) {
					emptyLayout.setVisibility(View.GONE);
					switchTab(2);
				}
				break;
			case R.id.tv_movie_coupon:
				JDMtaUtils.sendCommonData(mContext, "MyMovieTicket_E-couponTab", "", "", this, ""
						, OrderListFragmentMovie.class.getSimpleName(), "", "MyMovieTicket_Main", "");

				if (couponLine.getVisibility() == View.INVISIBLE) {
					emptyLayout.setVisibility(View.GONE);
					switchTab(1);
				}
				break;
			case R.id.tv_performance:
				JDMtaUtils.sendCommonData(mContext, "ShowTicketOrderList_ShowTab", "", "", this, ""
						, OrderListFragmentMovie.class.getSimpleName(), "", "MyMovieTicket_Main", "");

				if (showLine.getVisibility() == View.INVISIBLE) {
					emptyLayout.setVisibility(View.GONE);
					switchTab(3);
				}
				break;

		}
	}

	/**
	 * 2 highlights the seat tab and 1 the coupon tab; any other value highlights the show tab. The
	 * active tab gets #f23030 text and a visible underline, the others #686868 and an invisible
	 * one.
	 */
	final void updateTabColors(int type) {
		if (type == 2) {
			seatLine.setVisibility(View.VISIBLE);
			couponLine.setVisibility(View.INVISIBLE);
			showLine.setVisibility(View.INVISIBLE);
			seatTab.setTextColor(Color.parseColor("#f23030"));
			couponTab.setTextColor(Color.parseColor("#686868"));
			showTab.setTextColor(Color.parseColor("#686868"));
		} else if (type == 1) {
			seatLine.setVisibility(View.INVISIBLE);
			couponLine.setVisibility(View.VISIBLE);
			showLine.setVisibility(View.INVISIBLE);
			seatTab.setTextColor(Color.parseColor("#686868"));
			couponTab.setTextColor(Color.parseColor("#f23030"));
			showTab.setTextColor(Color.parseColor("#686868"));
		} else {
			seatLine.setVisibility(View.INVISIBLE);
			couponLine.setVisibility(View.INVISIBLE);
			showLine.setVisibility(View.VISIBLE);
			seatTab.setTextColor(Color.parseColor("#686868"));
			couponTab.setTextColor(Color.parseColor("#686868"));
			showTab.setTextColor(Color.parseColor("#f23030"));
		}
	}

	/**
	 * Resetting position to 0 keeps later onStart and onHiddenChanged reloads within the
	 * first-page check.
	 */
	public void switchTab(final int type) {
		this.type = type;
		position = 0;

		if (type != 3) {
			requestOrderList(type, pageSize, initialPage);
		} else {
			requestTicketOrderList(pageSize, initialPage);
		}
	}
}
