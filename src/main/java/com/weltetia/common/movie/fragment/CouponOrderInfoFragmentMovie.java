/*
 * Shows the details of one coupon order. loadData takes orderId and type from the arguments. When
 * MovieCityState holds a pin, it requests the order with call code 10031; without a pin, it runs a
 * CouponOrderLoadTask through the login helper instead. showOrderInfo fills every view from an
 * OrderRequest, and noData hides the content and offers a retry. Setting pendingReload makes the
 * next onStart run loadData again.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieRequests;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.api.LoginHelper;
import com.weltetia.common.movie.models.OrderRequest;
import com.weltetia.common.movie.models.NameValueParams;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.movie.widget.LoadingView;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 消费券订单信息
 */
public class CouponOrderInfoFragmentMovie extends MovieBaseFragment {
	private TextView cinemaNameView, validateView, orderIdView,
			orderStatusView, mobileView, totalMoneyView, onlineMoneyView,
			discountView, agentView;
	TextView customNumberView;
	private Button toCinemaButton;
	Button payButton;
	private ListView couponListView;
	private LinearLayout mainLayout, couponLayout, orderHeadLayout;
	private LoadingView loadingView;
	private ImageView typeIcon;

	/**
	 * Checked and reset in onStart; when true, the order is loaded again the next time the
	 * fragment starts.
	 */
	boolean pendingReload = false;

	private String pin;

	Handler handler = new CouponOrderInfoHandler(this);

	@Override
	public int getLayoutId() {
		return R.layout.fragment_coupon_order_info;
	}

	@Override
	public void initViews(View view) {
		cinemaNameView = (TextView) view.findViewById(R.id.tv_cinemaName);
		validateView = (TextView) view.findViewById(R.id.coupon_order_validate);
		orderIdView = (TextView) view.findViewById(R.id.tv_orderId);
		orderStatusView = (TextView) view.findViewById(R.id.tv_orderStatus);
		mobileView = (TextView) view.findViewById(R.id.tv_mobile);

		totalMoneyView = (TextView) view.findViewById(R.id.tv_totalMoney);
		onlineMoneyView = (TextView) view.findViewById(R.id.tv_onlineMoney);
		discountView = (TextView) view.findViewById(R.id.tv_disMoney);

		payButton = (Button) view.findViewById(R.id.btn_pay);
		toCinemaButton = (Button) view.findViewById(R.id.btn_to_cinema);
		typeIcon = (ImageView) view.findViewById(R.id.img_movie_type);
		orderHeadLayout = (LinearLayout) view.findViewById(R.id.order_head);
		couponListView = (ListView) view.findViewById(R.id.lv_coupon);

		mainLayout = (LinearLayout) view.findViewById(R.id.ll_main);
		loadingView = (LoadingView) view.findViewById(R.id.wgt_loading);

		agentView = (TextView) view.findViewById(R.id.tv_agent);
		couponLayout = (LinearLayout) view.findViewById(R.id.ll_coupon);
		customNumberView = (TextView) view.findViewById(R.id.tv_custom_number);

		customNumberView
				.setOnClickListener(new CouponOrderCallClickListener(this));

	}

	@Override
	public void onStart() {
		super.onStart();

		// The flag is cleared before loadData is called, so one setting causes exactly one reload.
		if (pendingReload) {
			pendingReload = false;
			loadData();
		}
	}

	@Override
	public void loadData() {
		// Expects arguments with "orderId" and "type"; getArguments() is used without a null
		// check, and a missing type reads as 0.
		Bundle args = getArguments();
		String orderId = args.getString("orderId");
		int type = args.getInt("type");

		// The pin is read fresh on every load; with an empty pin the order is loaded by the task
		// handed to the login helper, and mContext must be an Activity for that cast.
		pin = MovieCityState.getPin();
		if (!StringDateUtils.isEmpty(pin)) {
			loadOrderDetail(orderId, type);
		} else {
			LoginHelper.runAfterLogin((Activity) mContext,
					new CouponOrderLoadTask(this, orderId, type));
		}
	}

	/**
	 * 加载订单详情
	 */
	void loadOrderDetail(String orderId, int type) {
		NameValueParams params = new NameValueParams();
		params.put("jdOrderId", orderId);
		// type is sent as its decimal text, so 2 becomes "2".
		params.put("type", type + "");

		MovieRequests.sendMovieRequest(activity, 10031, params,
				new CouponOrderHttpListener(this));
	}

	/**
	 * 显示订单信息
	 */
	void showOrderInfo(final OrderRequest couponOrder) {
		mainLayout.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);

		// The icon changes only for these two exact cinemaAddress values; any other value keeps
		// the layout's image.
		if ("2D兑换券".equals(couponOrder.cinemaAddress)) {
			typeIcon.setImageResource(R.drawable.icon_2d);
		} else if ("3D兑换券".equals(couponOrder.cinemaAddress)) {
			typeIcon.setImageResource(R.drawable.icon_3d);
		}
		cinemaNameView.setText(couponOrder.showDate);
		validateView.setText("有效期至：" + couponOrder.ticketPrice);
		orderIdView.setText("订单编号：" + couponOrder.cinemaId);
		orderStatusView.setText("订单状态：" + couponOrder.hallName);
		// Masks the middle of phone, so "12345678901" becomes "123****8901"; phone must be
		// non-null and at least 7 characters long or substring throws.
		mobileView.setText("手机号码："
				+ couponOrder.phone.substring(0, 3)
				+ "****"
				+ couponOrder.phone.substring(7));

		totalMoneyView.setText("订单总额：¥" + couponOrder.seatInfo);
		onlineMoneyView.setText("¥" + couponOrder.email);
		// payChannel is parsed as a number, so it must be numeric text; "5" shows "（已优惠¥5）", while
		// 0 or less hides the discount line.
		if (Double.valueOf(couponOrder.payChannel) > 0) {
			discountView.setText("（已优惠¥" + couponOrder.payChannel + "）");
		} else {
			discountView.setVisibility(View.GONE);
		}

		// On screens 480 wide or narrower, remark is passed to ellipsize with limit 3; otherwise
		// the limit is 6.
		if (DPIUtil.getWidth() <= 480) {
			agentView.setText("影票由 "
					+ StringDateUtils.ellipsize(couponOrder.remark, 3) + " 提供");
		} else {
			agentView.setText("影票由 "
					+ StringDateUtils.ellipsize(couponOrder.remark, 6) + " 提供");
		}

		// An empty contactName hides the coupon list and uses the plain header background.
		// Otherwise the value is split on commas, so "A1,B2" lists two rows, each in the
		// coupon_num text of item_movie_coupon.
		if ("".equals(couponOrder.contactName)) {
			couponLayout.setVisibility(View.GONE);
			orderHeadLayout.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.coupon_orderinfo_bg));
		} else {
			couponLayout.setVisibility(View.VISIBLE);
			orderHeadLayout.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.coupon_orderinfo_bg_1));
			String[] coupons = couponOrder.contactName.split(",");
			couponListView
					.setAdapter(new ArrayAdapter<String>(mContext,
							R.layout.item_movie_coupon, R.id.coupon_num,
							coupons));
		}

		// Only the exact status "等待付款" shows the pay button, whose listener keeps this order;
		// every other status shows toCinemaButton with a back listener instead.
		if ("等待付款".equals(couponOrder.hallName)) {
			toCinemaButton.setVisibility(View.GONE);
			payButton.setVisibility(View.VISIBLE);
			payButton
					.setOnClickListener(new CouponOrderPayClickListener(
							this, couponOrder));
		} else {
			payButton.setVisibility(View.GONE);
			toCinemaButton.setVisibility(View.VISIBLE);
			toCinemaButton
					.setOnClickListener(new CouponOrderBackClickListener(
							this));
		}
	}

	/**
	 * 没有数据
	 */
	void noData() {
		// Hides the content and puts a retry link on the loading view through
		// CouponOrderRefreshClickListener.
		mainLayout.setVisibility(View.GONE);

		loadingView.showNoData("没有订单信息，请点击重试",
				new CouponOrderRefreshClickListener(this));
	}
}
