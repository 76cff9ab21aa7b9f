/*
 * Shows a user's coupons under two tabs, available and unavailable, and returns the chosen coupon
 * to the page that opened it. loadData reads the pin, movie name, preselected coupon, type and
 * total price from the arguments. For type "movie" it asks the server for coupons through
 * loadCoupons; for type "ticket" both lists arrive in the arguments and updateCouponLists shows
 * them at once. The available flag decides which list fills the single ListView, and tab clicks
 * animate an underline. The submit tab broadcasts selectedCoupon to an action picked by type and
 * then goes back.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieRequests;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.common.movie.adapter.CouponListAdapter;
import com.weltetia.common.movie.models.Coupon;
import com.weltetia.common.movie.models.NameValueParams;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.movie.widget.LoadingView;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponListFragmentMovie extends MovieBaseFragment implements
		android.view.View.OnClickListener {
	TextView monthTab, beforeMonthTab;
	TextView monthLine, beforeMonthLine;
	private TextView subTab;

	/**
	 * Filled from the "couponinfo" argument when present and broadcast by the submit tab, so null
	 * is sent when it was never set.
	 */
	public Coupon selectedCoupon;

	LoadingView loadingView;
	PullToRefreshListView refreshListView;
	ListView mListView;

	CouponListAdapter couponAdapter;

	/** 用户PIN */
	private String pin = "";
	/** 影片名稱 */
	String movieName = "";
	/** 是否可用優惠券 */
	boolean available = true;

	private final int loadLimit = 3;

	/**
	 * loadCoupons posts a message with what 3 to this handler when building or sending the request
	 * throws.
	 */
	Handler handler = new CouponHandler(this);

	/**
	 * Read from the "totalprice" argument, defaulting to 0 when it is absent.
	 */
	public double totalPrice;

	/** 類型 */
	String type;

	/**
	 * Used only for the "ticket" type, where both lists come straight from the arguments; null
	 * means the argument was missing and is shown as a retryable empty page.
	 */
	private List<Coupon> availableCoupons;
	private List<Coupon> unavailableCoupons;
	List<Coupon> list;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_couponlist;
	}

	@Override
	public void initViews(View view) {
		monthTab = (TextView) view.findViewById(R.id.tv_month);
		monthTab.setOnClickListener(this);

		beforeMonthTab = (TextView) view.findViewById(R.id.tv_beforemonth);
		beforeMonthTab.setOnClickListener(this);

		monthLine = (TextView) view.findViewById(R.id.tv_line);
		beforeMonthLine = (TextView) view.findViewById(R.id.tv_line1);

		subTab = (TextView) view.findViewById(R.id.tv_sub);
		subTab.setOnClickListener(this);

		loadingView = (LoadingView) view.findViewById(R.id.wgt_loading_list);
		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.mPullToRefreshListView);
		refreshListView
				.setOnRefreshListener(new CouponRefreshListener(this));
		mListView = refreshListView.getRefreshableView();
		// setDivider(null) resets the divider height to 0, so the height must be set afterwards;
		// the result is a blank 20 px gap between items with no divider drawn.
		mListView.setDivider(null);
		mListView.setDividerHeight(20);
		mListView.setScrollingCacheEnabled(false);
		mListView.setVerticalScrollBarEnabled(false);
		mListView.setCacheColorHint(mContext.getResources().getColor(
				com.weltetia.app.pay.R.color.transparent));
	}

	@Override
	public void loadData() {
		// Each string is copied only when non-empty, so the "" defaults stay for missing values;
		// any type other than "movie" or "ticket" loads nothing and leaves the loading view as it
		// is.
		Bundle args = getArguments();
		if (args != null) {
			if (!StringDateUtils.isEmpty(args.getString("pin"))) {
				pin = args.getString("pin");
			}

			if (!StringDateUtils.isEmpty(args.getString("moviename"))) {
				movieName = args.getString("moviename");
			}

			if (args.getParcelable("couponinfo") != null) {
				selectedCoupon = args.getParcelable("couponinfo");
			}

			type = args.getString("type");
			totalPrice = args.getDouble("totalprice", 0);

			// available is still true from its initializer here, so the first request is made for
			// the available tab.
			if ("movie".equals(type)) {
				loadCoupons(available);
			} else if ("ticket".equals(type)) {
				availableCoupons = args.getParcelableArrayList("available");
				unavailableCoupons = args.getParcelableArrayList("unavailable");
				updateCouponLists();
			}

		}

	}

	/**
	 * Example: with 2 available and 0 unavailable coupons and the available tab active, the titles
	 * read "可用优惠券(2)" and "不可用优惠券(0)" and the adapter holds the 2 coupons. With the unavailable
	 * tab active, the same data shows "本单没有可用的优惠券" with no retry link. A null list shows the retry
	 * message instead.
	 */
	void updateCouponLists() {
		if (availableCoupons != null) {
			monthTab.setText("可用优惠券(" + availableCoupons.size() + ")");
		} else {
			showEmptyView("没有找到您的优惠券，请点击重试", true);
		}
		if (unavailableCoupons != null) {
			beforeMonthTab.setText("不可用优惠券(" + unavailableCoupons.size() + ")");
		} else {
			showEmptyView("没有找到您的优惠券，请点击重试", true);
		}

		// Both views are reset here even after an earlier empty view; the branch below then
		// decides the final state for the active tab.
		loadingView.setVisibility(View.GONE);
		refreshListView.setVisibility(View.VISIBLE);

		if (available) {
			if (availableCoupons != null && availableCoupons.size() > 0) {
				couponAdapter = new CouponListAdapter(
						mContext, availableCoupons, this, false);
				mListView.setAdapter(couponAdapter);
			} else if (availableCoupons == null) {
				showEmptyView("没有找到您的优惠券，请点击重试", true);
			} else {
				showEmptyView("本单没有可用的优惠券", false);
			}
		} else {
			if (unavailableCoupons != null && unavailableCoupons.size() > 0) {
				couponAdapter = new CouponListAdapter(
						mContext, unavailableCoupons, this, false);
				mListView.setAdapter(couponAdapter);
			} else if (unavailableCoupons == null) {
				showEmptyView("没有找到您的优惠券，请点击重试", true);
			} else {
				showEmptyView("本单没有可用的优惠券", false);
			}
		}
	}

	/**
	 * 加载優惠券
	 */
	public void loadCoupons(boolean available) {
		// The flag is stored before the request is sent; the request itself carries only pin and
		// movieName under call code 10016, not the flag.
		this.available = available;

		try {
			NameValueParams params = new NameValueParams();
			params.put("pin", pin);
			params.put("movieName", movieName);

			MovieRequests.sendMovieRequest(activity, 10016, params,
					new CouponDataCallback(this));
		} catch (Exception e) {
			// Any exception while building or sending the request becomes a message on handler
			// instead of propagating to the caller.
			handler.obtainMessage(3, null).sendToTarget();
		}

	}

	/**
	 * 显示空页面
	 */
	void showEmptyView(String text, boolean retry) {
		// The list is hidden and the loading view shows the text; a retry listener is attached
		// only when retry is true, otherwise null is passed.
		refreshListView.setVisibility(View.GONE);

		RetryClickListener retryListener = null;
		if (retry) {
			retryListener = new RetryClickListener(this);
		}

		loadingView.showNoData(text, retryListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_month: {
			// Clicking the tab whose underline is already visible does nothing, so an animation
			// starts only for the other tab.
			if (monthLine.getVisibility() == View.INVISIBLE) {
				animateTabSwitch(R.id.tv_month);
			}
		}
			break;
		case R.id.tv_beforemonth: {
			if (beforeMonthLine.getVisibility() == View.INVISIBLE) {
				animateTabSwitch(R.id.tv_beforemonth);
			}
		}
			break;
		case R.id.tv_sub: {
			// Any type other than "movie" or "ticket" leaves intent null, so nothing is broadcast
			// but the page still goes back.
			Intent intent = null;
			if ("movie".equals(type)) {
				intent = new Intent("OrderSubmitFragment");
			} else if ("ticket".equals(type)) {
				intent = new Intent("PerformanceOrderConfirmFragment");
			}

			if (intent != null) {
				intent.putExtra("couponinfo", selectedCoupon);
				mContext.sendBroadcast(intent);
			}

			back();
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Slides the underline that does not match id by one of its own widths over 300 ms: left (0 to
	 * -1) when id is tv_month, right (0 to 1) otherwise. The listener is built with id and
	 * receives the animation's callbacks. Without fill-after, the line returns to its place when
	 * the slide ends unless the listener changes the views.
	 */
	public void animateTabSwitch(int id) {
		float from;

		if (id == R.id.tv_month) {
			from = -1;
		} else {
			from = 1;
		}

		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, from,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		anim.setDuration(300);
		anim.setAnimationListener(new CouponTabAnimationListener(this,
				id));

		if (id == R.id.tv_month) {
			beforeMonthLine.startAnimation(anim);
		} else {
			monthLine.startAnimation(anim);
		}
	}

}
