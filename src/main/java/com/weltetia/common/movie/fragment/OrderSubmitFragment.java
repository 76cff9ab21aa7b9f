/*
 * Drives the confirmation step of a movie purchase in one of two shapes: a seat order when a
 * "movieplan" argument is present, or an e-ticket order with an adjustable quantity otherwise.
 * loadData reads the arguments, starts a seat countdown for seat orders and queues requests for
 * pay-password state, user info and order data; their listeners receive this fragment, and fields
 * such as coupons, payMode, needVerify and hasAgreed are package-visible for those helper objects.
 * Prices flow from refreshCoupons and refreshJingdouDiscount into refreshPayPrice, which combines
 * totalPrice, couponDiscount and jingdouDeduct into the payable amount. Submitting checks the
 * phone number, picks a payType from the mix of discounts, builds the request and either sends it
 * or first shows a verification or password dialog, depending on payMode.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieRequests;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.jump.MallPageJumper;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.jdtravel.util.DateUtils2;
import com.weltetia.common.movie.api.MovieApi;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.movie.main.MovieActivity;
import com.weltetia.common.movie.models.Cinema;
import com.weltetia.common.movie.models.Coupon;
import com.weltetia.common.movie.models.Movie;
import com.weltetia.common.movie.models.MoviePlan;
import com.weltetia.common.movie.models.NameValueParams;
import com.weltetia.common.movie.models.Ticket;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.movie.widget.ChooseContactReceiver;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.MyCountdownTimer;
import com.weltetia.jdsdk.utils.URLParamMap;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 订单提交页面
 */
public class OrderSubmitFragment extends MovieBaseFragment implements
        View.OnClickListener {

	/**
	 * Queues an asynchronous newUserInfo call on the activity's pool, so nothing is set before
	 * this returns; the response goes to a BeanLabelListener holding this fragment. It needs
	 * movieActivity, which initViews assigns, so it must run after initViews.
	 */
	public void requestUserInfo() {
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setHost(Configuration.getPersonalHost());
		httpSetting.setFunctionId("newUserInfo");
		httpSetting.setListener(new BeanLabelListener(this));
		movieActivity.getHttpGroupaAsynPool().add(httpSetting);
	}
	// 是否验证信息
	boolean needVerify; 

	/**
	 * Sends movie request 10037, whose reply is handled by an OrderSubmitInfoListener that holds
	 * this fragment.
	 */
	final void fetchVerifyInfo() {

		NameValueParams requestParams = new NameValueParams();
		requestParams.put("pin", "");
		MovieRequests.sendMovieRequest(movieActivity, 10037, requestParams,
				new OrderSubmitInfoListener(this));
	}

	/**
	 * Compared with payMode in submitOrder: modeOne leads to the password dialog once hasAgreed is
	 * set, and modeThree leads to the dialog that offers to open a pay password.
	 */
	private final int modeOne = 1;
	private final int modeTwo = 2;
	private final int modeThree = 3;
    private final int modeFour = 4;
	/**
	 * Gates the password dialog for modeOne; while it is false, submitOrder returns without
	 * sending the order.
	 */
	boolean hasAgreed;

	// 提交验证时链接地址
	public String actionUrl;
	// 开通支付密码的跳转（getIsOpenShortOrLongPwd）
	String payFunctionId, payUrl;
	boolean longPwdActive, shortPwdActive;

	/**
	 * agentId picks the countdown length in loadData, and sendOrder adds agentOrderId to every
	 * order it sends. seatInfo is a ";"-separated seat list, and orderType is set to "seat" or
	 * "ticket" by readArguments.
	 */
	public String pin, orderNo, agentId, agentOrderId, mobile, seatInfo, ip,
			orderType, extraInfo;
	// 1：电子券 2：选座
	int type;
	int payMode;
	/**
	 * totalPrice is the amount before discounts; payPrice is what remains after the coupon and
	 * jingdou deductions, never below zero.
	 */
	double payPrice, totalPrice;
	/**
	 * jingdouMaxDeduct is the yuan cap computed by refreshJingdouDiscount; jingdouDeduct is the
	 * amount actually applied, set to the cap while the checkbox is checked.
	 */
	double jingdouDeduct, jingdouMaxDeduct;

	List<Coupon> coupons;
	/**
	 * Recounted by refreshCoupons; refreshPayPrice writes the discount label only while this is
	 * positive, so with no usable coupon the label keeps the blank text refreshCoupons gave it.
	 */
	private int availableCouponCount = 0;
	Coupon selectedCoupon;
	/**
	 * For ticket orders totalPrice is rebuilt as price × num, while seat orders keep the total
	 * passed in the arguments. A selected coupon's discount is capped at totalPrice, so a 30
	 * discount on a 25 total gives a couponDiscount of 25. Then payPrice = total − coupon −
	 * jingdou, floored at 0: a total of 40 with a 10 coupon and 5 jingdou shows 25.
	 */
	final void refreshPayPrice() {
		if ("ticket".equals(orderType)) {
			totalPrice = price * num;
		} 
		if (selectedCoupon!=null) {
			couponDiscount=selectedCoupon.discount>totalPrice? totalPrice :selectedCoupon.discount;
		}
		payPrice = totalPrice - couponDiscount - jingdouDeduct;
		payPrice = payPrice < 0 ? 0 : payPrice;
		totalMoneyText.setText(StringDateUtils.formatYuanPrice(totalPrice));
		// refresh coupon
		if (availableCouponCount > 0) {
			discountMoneyText.setText("" + (StringDateUtils.formatYuanPrice(couponDiscount)));
		} 
		payPriceText.setText(StringDateUtils.formatYuanPrice(payPrice));

	}
	/**
	 * Both come from the same "movieplan" argument. A non-null seatPlan marks a seat order, and
	 * plan is assigned only inside that branch, so it stays null for ticket orders.
	 */
	MoviePlan seatPlan;
	MoviePlan plan;
	Movie movie;
	private Cinema cinema;

	private Ticket ticket;

	/**
	 * Unit price taken from plan.pprice for seats or from ticket.jdPrice for tickets. It is parsed
	 * with Double.valueOf, so a non-numeric string throws NumberFormatException. It stays 0 when a
	 * ticket order has no ticket.
	 */
	private double price;
	

	@Override
	public int getLayoutId() {
		return R.layout.fragment_order_submit;
	}
	private TextView mobileText, movieNameText, ticketCinemaNameText,
			ticketTypeText,ticketPriceText, dateText, weekText, timeText,
			cinemaNameText, hallText, seat1Text, seat2Text,
			seat3Text, seat4Text, totalMoneyText,agentText, discountMoneyText, discountNumText,
			payPriceText, noticeText, buyNoticeText;
	TextView minuteText, secondText, jingdouCountText, submitButton;
    private TextView numText,minusText,addText;
	private ImageView contactImage;
	private LinearLayout timerLayout, seatInfoLayout, ticketInfoLayout;
	private RelativeLayout discountLayout;
	/**
	 * For seat orders, showSeats sets this to the number of seats. For ticket orders it starts at
	 * 1 and the minus and add buttons keep it between 1 and 10.
	 */
	private int num;
	CheckBox jingdouCheckBox;
	MovieActivity movieActivity = null;
	@Override
	public void initViews(View view) {
		// The cast throws ClassCastException unless the host context is a MovieActivity; every
		// request in this class goes through this reference.
		movieActivity = (MovieActivity) mContext;
		pin = MovieCityState.getPin();
		timerLayout = (LinearLayout) view.findViewById(R.id.ll_timerinfo);
		seatInfoLayout = (LinearLayout) view.findViewById(R.id.ll_seat_info);
		ticketInfoLayout = (LinearLayout) view.findViewById(R.id.ll_ticket_info);
		minuteText = (TextView) view.findViewById(R.id.minute);
		secondText = (TextView) view.findViewById(R.id.second);
		mobileText = (TextView) view.findViewById(R.id.tv_mobile);
		movieNameText = (TextView) view.findViewById(R.id.movie_name);
		ticketCinemaNameText = (TextView) view.findViewById(R.id.ticket_cname);
		ticketTypeText = (TextView) view.findViewById(R.id.ticket_type);
        numText = (TextView) view.findViewById(R.id.tv_num);
        ticketPriceText = (TextView) view.findViewById(R.id.ticket_price);
        minusText = (TextView) view.findViewById(R.id.tv_minus);
        minusText.setOnClickListener(this);
        addText = (TextView) view.findViewById(R.id.tv_add);
        addText.setOnClickListener(this);
		dateText = (TextView) view.findViewById(R.id.date);
		weekText = (TextView) view.findViewById(R.id.week);
		timeText = (TextView) view.findViewById(R.id.time);
		cinemaNameText = (TextView) view.findViewById(R.id.cinema_name);
		hallText = (TextView) view.findViewById(R.id.tv_hall);
		seat1Text = (TextView) view.findViewById(R.id.seat_1);
		seat2Text = (TextView) view.findViewById(R.id.seat_2);
		seat3Text = (TextView) view.findViewById(R.id.seat_3);
		seat4Text = (TextView) view.findViewById(R.id.seat_4);
		totalMoneyText = (TextView) view.findViewById(R.id.total_money);
		agentText = (TextView) view.findViewById(R.id.tv_agent);
		discountMoneyText = (TextView) view.findViewById(R.id.tv_discountmoney);
		
		discountNumText = (TextView) view.findViewById(R.id.tv_discountnum);
		discountLayout = (RelativeLayout) view.findViewById(R.id.rl_discount);
		jingdouCountText = (TextView) view.findViewById(R.id.tv_jingdoucount);
		jingdouCheckBox = (CheckBox) view.findViewById(R.id.checkbox_jingdou);
		
		payPriceText = (TextView) view.findViewById(R.id.tv_payprice);
		noticeText = (TextView) view.findViewById(R.id.tv_notice);
		buyNoticeText = (TextView) view.findViewById(R.id.tv_buy_notice);
		submitButton = (TextView) view.findViewById(R.id.tv_sub);
		submitButton.setOnClickListener(this);
		
		mobileInput = (EditText) view.findViewById(R.id.et_mobile);

		// Must be assigned before loadSavedMobile, which reads prefs straight away.
		prefs = CommonUtil.getJdSharedPreferences();
		// get last used tel no and split
		loadSavedMobile();
		mobileInput.setOnFocusChangeListener(new PhoneFocusChangeListener(this));
		
		mobileInput.addTextChangedListener(new PhoneTextWatcher(this));
		
		contactImage = (ImageView) view.findViewById(R.id.img_contact);
		contactImage.setOnClickListener(new ContactsClickListener(this));
	}

	EditText mobileInput;
	private SharedPreferences prefs;

	/**
	 * Shows the number saved under the user's pin, masked as its first three characters, "****",
	 * then everything from index 7, so 12345678901 becomes 123****8901. A saved value shorter than
	 * 7 characters makes substring throw StringIndexOutOfBoundsException. submitOrder recognises
	 * this mask and then skips validation and re-saving.
	 */
	private void loadSavedMobile() {
		String mobile = prefs.getString(pin, null);
		if (mobile != null) {
			String modifiedMobile = mobile.substring(0,
					3)
					+ "****"
					+ mobile.substring(7);
			mobileInput.setText(modifiedMobile);
		}
	}

	private ChooseContactReceiver contactReceiver;
	private OrderSubReceiver couponReceiver;

	@Override
	public void onResume() {
		super.onResume();
		// The null checks register each receiver only once per instance across repeated resumes;
		// onDestroy unregisters them.
		if (couponReceiver == null) {
			couponReceiver = new OrderSubReceiver();
			// OrderSubReceiver listens for this action string, and coupon choices reach the
			// fragment through it.
			IntentFilter   filter = new IntentFilter("OrderSubmitFragment");
			mContext.registerReceiver(couponReceiver, filter);
		}
		if(contactReceiver==null){
			contactReceiver=new ChooseContactReceiver(mContext, mobileInput);
			IntentFilter   filter = new IntentFilter("ChooseContact");
			mContext.registerReceiver(contactReceiver, filter);
		}
		// When returnToOrderList is set, one back-stack pop is queued for each non-null fragment.
		// A fresh order list is then shown with the current order type and reloadPending set.
		if(returnToOrderList){
			
			FragmentManager fragmentManager=((FragmentActivity)mContext).getSupportFragmentManager();
			// popBackStack only queues the pop, so the list returned by getFragments is not
			// changed while this loop runs.
			for (Fragment fragment2 : fragmentManager.getFragments() ) {
				if(fragment2!=null){
					fragmentManager.popBackStack();
				}
			}
			OrderListFragmentMovie fragment = new OrderListFragmentMovie();
			if (fragment != null) {
				fragment.type = type;
				fragment.reloadPending = true;
				switchFragmentQuietly(R.id.movie_fragment, fragment, false,
						"MyMovieTicket_Main");
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			// Records this fragment in the shared static MovieCityState.fragment each time it
			// becomes visible again.
			MovieCityState.fragment=this;
			
		}
		
	}
	MyCountdownTimer countdownTimer=null;
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The timer and both receivers are released here. Each field is set back to null, so a
		// second pass finds nothing to cancel or unregister.
		if (countdownTimer!=null) {
			countdownTimer.cancel(1);
			countdownTimer=null;
		}
		if (couponReceiver != null) {
			mContext.unregisterReceiver(couponReceiver);
			couponReceiver=null;
		}
		if (contactReceiver != null) {
			mContext.unregisterReceiver(contactReceiver);
			contactReceiver=null;
		}
	}

	@Override
	public void loadData() {
		// readArguments fills the fields, updates the views and queues the network requests, so
		// the seatPlan check below sees its result.
		readArguments();
		if (seatPlan != null) {
			// A seat order gets 10 minutes (600000 ms) when agentId equals the empty string and 15
			// minutes otherwise, including when agentId is null. The timer ticks once per second.
			if("".equals(agentId)){
				//非代付款
				remainTime=10*60*1000;
			}else{
				//代付款
				 remainTime=15*60*1000;
			}
			// The reference is kept so onDestroy can cancel the countdown.
			countdownTimer=new SeatCountdownTimer(OrderSubmitFragment.this, remainTime, DateUtils.SECOND_IN_MILLIS, 1).start();
		}
	
	}
	long remainTime;
	private void readArguments() {
		ip = StringDateUtils.getLocalIpAddress();
		// getArguments() must not be null, or the calls below throw NullPointerException.
		Bundle b = getArguments();
		movie = (Movie) b.getParcelable("movieinfo");
		cinema = (Cinema) b.getParcelable("cinemainfo");
		ticket = (Ticket) b.getParcelable("ticketinfo");
		agentOrderId = b.getString("agentOrderId");
		agentId = b.getString("agentId");
		mobile = b.getString("mobile");
		seatPlan = (MoviePlan) b.getParcelable("movieplan");
		if (seatPlan != null) {
			String timeinfo=b.getString("timeInfo");
			if (timeinfo != null) {
				// timeInfo is expected as a date and a time separated by a space. The date's
				// dashes are removed before the weekday lookup, so a yyyy-MM-dd value is passed as
				// yyyyMMdd.
				String[] dateTime=timeinfo.split(" ");
				if (dateTime.length>1) {
					if (dateText != null) {
						dateText.setText(dateTime[0]);
					}
					if (weekText != null) {
						weekText.setText(DateUtils2.getWeekdayFromDateString(dateTime[0].replace("-", "")));
					}
					if (movieNameText != null) {
						timeText.setText(dateTime[1]);
					}
				}
			}
			ticketInfoLayout.setVisibility(View.GONE);
			// seat to show
			if (movie!=null&&movieNameText != null) {
				movieNameText.setText(movie.movieName);
			}if (cinema!=null&&cinemaNameText != null) {
				cinemaNameText.setText(cinema.cinemaName);
			}

			plan = (MoviePlan) b.getParcelable("movieplan");
			if (plan != null&&hallText!=null) {
				hallText.setText(plan.hallName);
			}
			if(plan!=null&&!StringDateUtils.isEmpty(plan.pagent)){
				agentText.setText(""+plan.pagent+"");
			}
			String mobile=b.getString("mobile");
			if (StringDateUtils.isEmpty(mobile)) {
				mobileText.setVisibility(View.GONE);
			}
			else {
				// The same masking as loadSavedMobile is applied here, so a non-empty mobile
				// shorter than 7 characters throws.
				mobileText.setText(""+mobile.substring(0, 3)+"****" +mobile.substring(7));
			}
			seatInfo = b.getString("seatInfo");
			if (seatInfo != null) {
				showSeats(seatInfo.split(";"));
			}
			price = Double.valueOf(plan.pprice);
			// Seat orders trust the total computed by the previous screen, with 0 as the default;
			// refreshPayPrice does not recompute it for them.
			totalPrice = b.getDouble("totalPrice", 0);
			orderType = "seat";
		} else {
			// num is set before refreshPayPrice runs, so a ticket order's first total equals the
			// single-ticket price.
			num = 1;
			// ticket
			timerLayout.setVisibility(View.GONE);
			seatInfoLayout.setVisibility(View.GONE);
			ticketInfoLayout.setVisibility(View.VISIBLE);
			if (cinema!=null) {
				// The cinema name is shortened by StringDateUtils.ellipsize with a limit of 10.
				ticketCinemaNameText.setText(StringDateUtils.ellipsize(cinema.cinemaName,10));
			}
			
			if (ticket!=null) {
				ticketTypeText.setText(ticket.ticketLimit + ""
						+ ticket.ticketCount + "");
				ticketPriceText.setText(StringDateUtils.formatYuanPrice(ticket.jdPrice));
				noticeText.setText("本次购买的影票请于"+ticket.showDate+"");
				price = Double.valueOf(ticket.jdPrice);
			}
			buyNoticeText.setText("");
			orderType = "ticket";
		}
		// The password-state request is queued before the totals are shown; the user-info and
		// order requests follow. All of them are answered asynchronously.
		requestPayPasswordState();
		refreshPayPrice();

		requestUserInfo();
		requestOrderStatus();
	}
	Handler handler = new OrderSubmitHandler(this);
	 /**
	  * Re-enables the checkbox, then sets the cap only when totalPrice is at least 20 and the
	  * balance is positive. The balance is divided by 100 for the comparison, and the label shows
	  * the cap × 100 next to the cap in yuan. Without a coupon the cap is half the total, or the
	  * balance in yuan if that is smaller. For example, a total of 50 with 3000 gives 30, which is
	  * above 25, so the cap is 25; with 1000 the cap is 10. With a coupon, the three candidate
	  * values are passed to StringDateUtils.strictMin.
	  */
	 final void refreshJingdouDiscount() {
		 jingdouCheckBox.setEnabled(true);
			if (totalPrice >= 20 && MovieCityState.jingdouCount > 0) {
				if (MovieCityState.jingdouCount / 100d >= totalPrice) {
					if (couponDiscount!=0) {
						jingdouMaxDeduct = StringDateUtils.strictMin((totalPrice - couponDiscount) / 2,MovieCityState.jingdouCount / 100d, totalPrice / 2);	
					}else {
						jingdouMaxDeduct = (totalPrice) / 2;
					}
					

				} else {
					if (couponDiscount!=0) {
						jingdouMaxDeduct = StringDateUtils.strictMin((totalPrice - couponDiscount) / 2,MovieCityState.jingdouCount / 100d, totalPrice / 2);	
					}else {
						if (MovieCityState.jingdouCount / 100d > (totalPrice / 2)) {
							jingdouMaxDeduct = totalPrice / 2;

						} else {
							jingdouMaxDeduct = MovieCityState.jingdouCount / 100d;
						}
					}
					
				}
				
				// A positive cap gets the balance label and the checkbox listener; otherwise the
				// box is unchecked and disabled so no deduction can be applied.
				if (jingdouMaxDeduct > 0) {
					jingdouCountText.setText(""
							+ StringDateUtils.formatDecimal(
									jingdouMaxDeduct * 100,
									"#####0") + ""
							+ (StringDateUtils.formatYuanPrice(jingdouMaxDeduct)));
				
					jingdouCheckBox
					.setOnCheckedChangeListener(new BeanPayCheckedListener(this));
				} else {
					jingdouCheckBox.setChecked(false);
					jingdouCheckBox.setEnabled(false);
					jingdouCountText.setText("");
				}

			} else if(MovieCityState.jingdouCount == 0){
				jingdouCheckBox.setEnabled(false);
				jingdouCountText.setText("");
				jingdouDeduct = 0;
				
			} else if(totalPrice<20){
				jingdouCheckBox.setEnabled(false);
				jingdouCountText.setText("订单金额不足20元，无法使用京豆");
				jingdouDeduct = 0;
			}
			// A checked box applies the newly computed cap at once, so a change in the total or
			// the coupon also updates the deduction.
			if (jingdouCheckBox.isChecked()) {
				jingdouDeduct=jingdouMaxDeduct;
			}
			// Always ends by recomputing the payable amount, even when no branch above matched.
			refreshPayPrice();
		}
	private void showSeats(String[] seats) {
		// num takes the seat count. Only counts from 1 to 4 update the labels, each with its
		// colons removed, and unused slots are hidden.
		if (seats.length > 0) {
			num=seats.length;
			if (seats.length == 1) {
				seat1Text.setText(seats[0].replaceAll(":", "") + "");
				seat2Text.setVisibility(View.GONE);
				seat3Text.setVisibility(View.GONE);
				seat4Text.setVisibility(View.GONE);
			} else if (seats.length == 2) {
				seat1Text.setText(seats[0].replaceAll(":", "") + "");
				seat2Text.setText(seats[1].replaceAll(":", "") + "");
				seat3Text.setVisibility(View.GONE);
				seat4Text.setVisibility(View.GONE);
			} else if (seats.length == 3) {
				seat1Text.setText(seats[0].replaceAll(":", "") + "");
				seat2Text.setText(seats[1].replaceAll(":", "") + "");
				seat3Text.setText(seats[2].replaceAll(":", "") + "");
				seat4Text.setVisibility(View.GONE);
			} else if (seats.length == 4) {
				seat1Text.setText(seats[0].replaceAll(":", "") + "");
				seat2Text.setText(seats[1].replaceAll(":", "") + "");
				seat3Text.setText(seats[2].replaceAll(":", "") + "");
				seat4Text.setText(seats[3].replaceAll(":", "") + "");
			}
		}
	}

	/**
	 * Sends movie request 10016 with the pin and movie name. Any exception, including one from a
	 * null movie on a seat order, is reported to the handler as message 3.
	 */
	private void requestOrderStatus() {
		try {
			String movieName = plan != null ? movie.movieName : "";
			NameValueParams requestParams = new NameValueParams();
			requestParams.put("pin", pin);
			requestParams.put("movieName", movieName);

			MovieRequests.sendMovieRequest(movieActivity,
					10016, requestParams, new OrderSubmitDataListener(this));
		} catch (Exception e) {
			handler.obtainMessage(3, null).sendToTarget();
		}
	}
	/**
	 * Each coupon is re-checked against the current totalPrice, available ones are counted, and
	 * available coupons with couponType 1 are collected. If exactly one such coupon exists it is
	 * selected. If there are several, one is selected only when all share the first one's quota
	 * and discount, and the earliest endTime wins. Any mismatch sets couponDiscount to 0 without
	 * changing selectedCoupon. A null list skips everything, including the price refresh.
	 */
	final void refreshCoupons() {
		availableCouponCount = 0;
		if (coupons != null) {
			ArrayList<Coupon>commonCoupons=new ArrayList<>();
			for (Coupon coupon : coupons) {
				MovieApi.updateCouponAvailability(coupon, totalPrice);
				if (coupon.isAvailable) {
					availableCouponCount++;
					if (coupon.couponType==1) {
						commonCoupons.add(coupon);
					}
				}
			}
			if (availableCouponCount == 0) {
				discountNumText.setText("");
				discountMoneyText.setText("");
				couponDiscount=0;
			} else {
				discountNumText.setText(availableCouponCount+"");
				int commonCouponCount=commonCoupons.size();
				if (availableCouponCount==0) {
					discountMoneyText.setText("");
					couponDiscount=0;
				}else if (commonCouponCount==1) {
					selectedCoupon=commonCoupons.get(0);
					couponDiscount=selectedCoupon.discount;
				}else if (commonCouponCount>0) {
					Coupon coupon=commonCoupons.get(0);
					
					for (Coupon coupon2 : commonCoupons) {
						// The loop also compares the first coupon with itself. That always
						// matches, so the result depends only on the other coupons.
						if (coupon.quota==coupon2.quota&&coupon.discount==coupon2.discount) {
							SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
							try {
								Date date1=sdf.parse(coupon.endTime);
								Date date2=sdf.parse(coupon2.endTime);
								// 保留先到期的优惠券
								if (date1.compareTo(date2)>0) {
									coupon=coupon2;
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}else {
							coupon=null;
							break;
						}
					}
					if (coupon!=null) {
						selectedCoupon=coupon;
						couponDiscount=selectedCoupon.discount;
					}else {
						couponDiscount=0;
					}
				}
			}
			refreshPayPrice();
			// The coupon picker becomes clickable only after a non-null coupon list has been
			// processed.
			discountLayout.setOnClickListener(new CouponSelectClickListener(this));	
		}
	}
	private double couponDiscount;
	final void submitOrder() {
		// Input shorter than 11 characters is rejected, and so is any input while submitting is
		// set.
		String mobile = mobileInput.getText().toString();
		if ("".equals(mobile) || mobile.length() < 11||submitting) {
			ToastUtils.showToast("请填写正确的手机号");
			return;
		} 
		// Asterisks at indices 3 to 6 mean the field still shows the saved number, so validation
		// and re-saving are skipped. The request below reads the number from prefs in any case.
		boolean isModify = "****".equals(mobile.substring(3,7));

		// 手机号校验
		if (!isModify && !StringDateUtils.isMobileNumber(mobile)) {
			ToastUtils.showToast("请填写正确的手机号");
			return;
		}
		submitting=false;
		if (prefs != null && !isModify) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(pin, mobile);
			// commit writes the number synchronously, so the prefs lookup a few lines below sees
			// the new value.
			editor.commit();
		}
		// payType starts at 7. Jingdou alone gives 8, because the two range checks together mean
		// couponDiscount is exactly 0. A coupon alone with couponType 0 gives 4, or 5 when its
		// discount covers the total; type 1 keeps 7 and any other type gives 2. Coupon plus
		// jingdou give 12, 10 or 2 when together they cover the total, and 11, 9 or 2 otherwise.
		// With no discount the value is 2. For example, a total of 40 with a type-0 coupon worth
		// 10 and no jingdou gives 4.
		int payType = 7;
		if (jingdouDeduct > 0 && couponDiscount >= 0 && couponDiscount <= 0) {
			payType = 8;
		} else if (couponDiscount > 0 && selectedCoupon != null
				&& jingdouDeduct <= 0 && jingdouDeduct >= 0) {
            if (selectedCoupon.couponType == 0) {
                payType = 4;
                if (selectedCoupon.discount >= totalPrice) {
                    payType = 5;
                }
            } else if (selectedCoupon.couponType != 1) {
                payType = 2;
            }
		} else if (selectedCoupon != null && couponDiscount > 0
				&& jingdouDeduct > 0) {
			if ((couponDiscount + jingdouDeduct) >= totalPrice) {
				if(selectedCoupon.couponType==0){
					payType = 12;
				}else if(selectedCoupon.couponType==1){
					payType =10;
				}else {
					payType = 2;
				}
			} else {
                if(selectedCoupon.couponType==0){
					payType = 11;
				}else if(selectedCoupon.couponType==1){
					payType = 9;
				}else {
					payType = 2;
				}
			}
		} else {
			payType = 2;
		}
		NameValueParams requestParams = new NameValueParams();
		// cinema must be non-null here, or this line throws NullPointerException.
		requestParams.put("cinemaId", cinema.cinemaId);
		requestParams.put("cityId", MovieCityState.getSelectedCity().cityId+"");
		requestParams.put("num", num+"");
		if (prefs != null) {
			requestParams.put("mobile", prefs.getString(
					pin, null));
		}
		requestParams.put("totalFee", totalPrice + "");
		Log.d("OrderSubmitFragment", "submit 1 totalprice ="+totalPrice);
		requestParams.put("payType", payType+"");
		requestParams.put("jdouPrice", jingdouDeduct+"");
		if (selectedCoupon != null) {
			String couponId = selectedCoupon.couponId;
			requestParams.put("discountMoney", "" + selectedCoupon.discount);
			requestParams.put("couponIds", couponId);
		}
		requestParams.put("source", "5");
		requestParams.put("pin", pin);
		// A ticket order sets type to 1 and a seat order sets it to 2; onResume passes this value
		// to the order list. Seats are sent with "|" in place of ";".
		if(ticket!=null){
			requestParams.put("tempId",ticket.ticketId);
			requestParams.put("tempType",ticket.ticketName);
			requestParams.put("agentId", ticket.ticketDesc);
			type=1;
		}
		if(plan!=null){
			requestParams.put("planId",plan.pid);
			requestParams.put("seatInfo",seatInfo.replaceAll(";", "|"));
			type=2;
		}
		// payType 2 sends the order at once. Every other value goes through a verification or
		// password dialog chosen by payMode, and a payMode that matches no branch sends nothing.
		if (payType == 2) {
			sendOrder(requestParams);
		} else if(payMode==0||payMode==2){
			if(needVerify){
				showVirtualAssetVerify(requestParams);
			}
		}else if (payMode == modeOne) {
				if (hasAgreed) {
					showPasswordDialog(requestParams);
				}
			} else if (payMode == modeThree) {
				// 请去设置支付密码
				dialog = JDDialogFactory.getInstance()
						.createJdDialogWithStyle2(mContext,
						"为了保障您的资产安全，您需要开通支付密码才能使用余额、优惠券、京东卡、京豆等虚拟资产。",
						"", "");
				dialog.setOnLeftButtonClickListener(new DismissDialogClickListener(this));
				dialog.setOnRightButtonClickListener(new OpenPayPasswordClickListener(this));
				dialog.show();
			}
	}
	
	/**
	 * Shared by every dialog in this class; confirmPayPassword and cancelSecurityCheck act on
	 * whichever dialog was created most recently.
	 */
	JDDialog dialog;

	/**
	 * 虚拟资产支付验证
	 * @param requestParams
	 */
	 private void showVirtualAssetVerify(NameValueParams requestParams){
		 // The input listener carries requestParams, so the order is sent from there once
		 // verification succeeds. The tip area leads to the forgotten-password jump.
		 dialog = JDDialogFactory.getInstance()
				 .createJdDialogWithStyle11(mContext, "","您使用了虚拟资产，请进行验证。","",
						 new PasswordInputListener(this, requestParams));
		 dialog.tipLayout.setOnClickListener(new PasswordTipListener(this));
		 dialog.show();
	 }
	 

	 /**
	 * 输入支付密码对话框
	 * @param requestParams
	 */
	 private void showPasswordDialog(
			final NameValueParams requestParams) {
		
		// The confirm button carries requestParams into confirmPayPassword; cancel only dismisses
		// the dialog.
		dialog = JDDialogFactory.getInstance().createJdDialogWithStyle7(
				mContext, "", "", "","", "", "");
		dialog.setOnLeftButtonClickListener(new DismissDialogClickListener(this));
		dialog.setOnRightButtonClickListener(new PasswordConfirmClickListener(this, requestParams));
		dialog.setTipMessageClickListener(new PasswordTipListener(this));
		dialog.show();
	}
	
	boolean submitting = false;
	 /**
	  * Records the statistic under the seat or e-coupon page name, then jumps to actionUrl through
	  * MallPageJumper.
	  */
	 final void sendForgetPayCodeStat(){
		 if (seatPlan!=null) {
			 JDMtaUtils.sendCommonData(mContext, "SecurityCheck_ForgetPayCode","","",
	                    this, "", CouponListFragmentMovie.class.getSimpleName(),
	                    "", "ChooseSeatOrderConfirm_Main", "");
		}else {
			 JDMtaUtils.sendCommonData(mContext, "SecurityCheck_ForgetPayCode","","",
	                    this, "", CouponListFragmentMovie.class.getSimpleName(),
	                    "", "E-couponOrderConfirm_Main", "");
		}
		 URLParamMap parammap = new URLParamMap();
		 parammap.put("", actionUrl);
		MallPageJumper.jump(movieActivity, "", parammap);
	 } 
	 final void confirmPayPassword(final NameValueParams requestParams){
		 if (seatPlan!=null) {
			 JDMtaUtils.sendCommonData(mContext, "SecurityCheck_Confirm","","",
	                    this, "", CouponListFragmentMovie.class.getSimpleName(),
	                    "", "ChooseSeatOrderConfirm_Main", "");
		}else {
			 JDMtaUtils.sendCommonData(mContext, "SecurityCheck_Confirm","","",
	                    this, "", CouponListFragmentMovie.class.getSimpleName(),
	                    "", "E-couponOrderConfirm_Main", "");
		}
		 // The password is wrapped in a CDATA section, so markup characters in it are carried
		 // literally. An empty entry shows a toast and leaves the dialog open.
		 if (!StringDateUtils.isEmpty(dialog.editText.getText().toString())) {
				requestParams.put("payPassword","<![CDATA[" + dialog.editText.getText().toString()+ "]]>");
				sendOrder(requestParams);
				dialog.dismiss();
			} else {
				ToastUtils.showToast("");
			}
	 }
	 final void cancelSecurityCheck(){
		 if (seatPlan!=null) {
			 JDMtaUtils.sendCommonData(mContext, "SecurityCheck_Cancel","","",
	                    this, "", CouponListFragmentMovie.class.getSimpleName(),
	                    "", "ChooseSeatOrderConfirm_Main", "");
		}else {
			 JDMtaUtils.sendCommonData(mContext, "SecurityCheck_Cancel","","",
	                    this, "", CouponListFragmentMovie.class.getSimpleName(),
	                    "", "E-couponOrderConfirm_Main", "");
		}
		 dialog.dismiss(); 
	 }
	/**
	 * agentOrderId is added to every order sent here, even when it is null. Submit is disabled on
	 * the UI thread before the request is queued. On an exception the button is re-enabled and the
	 * exception is sent to the handler as message 0.
	 */
	private void sendOrder(NameValueParams requestParams) {
		try {
			requestParams .put("agentOrderId",agentOrderId);
			movieActivity.post(new DisableSubmitRunnable(this));
			MovieRequests.sendMovieRequest(movieActivity, 10013,requestParams, new OrderSubmitHttpListener(this));
		} catch (Exception e) {
			movieActivity.post(new EnableSubmitRunnable(this));
			
			handler.obtainMessage(0, e).sendToTarget();
			
			
		}
	}

	/**
	 * An intent without a "couponinfo" extra is ignored. A non-null coupon is selected with its
	 * discount capped at totalPrice, while a null extra clears the selection. The jingdou cap is
	 * recomputed afterwards because it depends on couponDiscount.
	 */
	public class OrderSubReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.hasExtra("couponinfo")) {
				if(intent.getParcelableExtra("couponinfo")!=null){
					selectedCoupon=(Coupon) intent.getParcelableExtra("couponinfo");
					couponDiscount = selectedCoupon.discount;
					couponDiscount=couponDiscount > totalPrice ? totalPrice :couponDiscount;
				}else {
					selectedCoupon=null;
					couponDiscount = 0;
				}
				refreshPayPrice();
				refreshJingdouDiscount();
			
			}
			
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sub:
            if (seatPlan!=null) {
                JDMtaUtils.sendCommonData(mContext, "ChooseSeatOrderConfirm_Submit","","",
                        this, "", OrderSubmitFragment.class.getSimpleName(),
                        "", "ChooseSeatOrderConfirm_Main", "");
            }else {
                JDMtaUtils.sendCommonData(mContext, "E-couponOrderConfirm_Submit","","",
                        this, "", OrderSubmitFragment.class.getSimpleName(),
                        "", "E-couponOrderConfirm_Main", "");
            }
            if(StringDateUtils.isEmpty(pin)){
                LoginUserHelper.getInstance().executeLoginRunnable((IMyActivity) mContext, new LoginCallback(this));
            }else {
                submitOrder();
            }
			break;
		case R.id.tv_minus:
            JDMtaUtils.sendCommonData(mContext, "E-couponOrderConfirm_Minus","","",
                    this, "", OrderSubmitFragment.class.getSimpleName(),
                    "", "E-couponOrderConfirm_Main", "");
			if (num == 1) {
				return;
			} else {
				num--;
				if(num==1){
					minusText.setTextColor(Color.parseColor(""));
				}
				// The ticket price label shows the line total, jdPrice × num, rather than the unit
				// price.
				ticketPriceText.setText(StringDateUtils.formatYuanPrice(ticket.jdPrice * num));
				numText.setText(String.valueOf(num));
				if ("ticket".equals(orderType)) {
					totalPrice = price * num;
				}
				refreshCoupons();
				refreshJingdouDiscount();
			}
			break;
		case R.id.tv_add:
            JDMtaUtils.sendCommonData(mContext, "E-couponOrderConfirm_Plus","","",
                    this, "", OrderSubmitFragment.class.getSimpleName(),
                    "", "E-couponOrderConfirm_Main", "");
			if (num == 10) {
				ToastUtils.showToast("");
				return;
			} else {
				num++;
			minusText.setTextColor(Color.parseColor(""));
			ticketPriceText.setText(StringDateUtils.formatYuanPrice(ticket.jdPrice * num));
			numText.setText(String.valueOf(num));
			if ("ticket".equals(orderType)) {
				totalPrice = price * num;
			}
			refreshCoupons();
			refreshJingdouDiscount();
			}
			break;

		default:
			break;
		}
	}
	/**
	 * Checked in onResume; when set, the order list replaces this screen on the next resume.
	 */
	boolean returnToOrderList=false;
	/**
	 * Queues the getIsOpenShortOrLongPwd check with user notification turned off. The reply goes
	 * to a PayConfigHttpListener that holds this fragment.
	 */
	public void requestPayPasswordState(){
		
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setHost(Configuration.getVirtualHost());
		httpSetting.setFunctionId("getIsOpenShortOrLongPwd");
		httpSetting.setNotifyUser(false);
		httpSetting.setListener(new PayConfigHttpListener(this));
		movieActivity.getHttpGroupaAsynPool().add(httpSetting);
	}
}
