/*
 * Runs the international flight order form. It shows the chosen journey, passengers, contact
 * fields, insurance, itinerary delivery and coupons, then checks and submits the order. Most
 * booking state lives in the static FlightDetailData2 holder. onResume, onActivityResult and the
 * passenger-deletion callback re-read it after other screens change it, and onDestroy resets it.
 * Network lookups (rules, supplier info, insurance, coupons, pay password) are queued on the
 * activity's async HTTP pool, and separate listener classes answer them through this class's
 * package-private methods. Submission runs the checks in onSubmitOderClick in a fixed order, then
 * asks for a pay password or hands off to the order presenter.
 */
package com.weltetia.common.jdtravel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.login.LoginActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkAddressHelper;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.jdtravel.order.IntSubmitOrderAction;
import com.weltetia.common.jdtravel.adapter.PassengerAdapter2;
import com.weltetia.common.jdtravel.adapter.StringOptionAdapter;
import com.weltetia.common.jdtravel.flight.DeliveryInfo2;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.flight.FlightOffer;
import com.weltetia.common.jdtravel.bean.FlightNotice;
import com.weltetia.common.jdtravel.flight.Insurance;
import com.weltetia.common.jdtravel.flight.ContactInfo;
import com.weltetia.common.jdtravel.flight.Passenger2;
import com.weltetia.common.jdtravel.util.BoarderValidator;
import com.weltetia.common.jdtravel.util.DateUtils2;
import com.weltetia.common.jdtravel.util.SecureUtils;
import com.weltetia.common.jdtravel.util.AirlineLogoUtils;
import com.weltetia.common.jdtravel.citylist.TravelPreferences;
import com.weltetia.common.jdtravel.util.TravelRuntime;
import com.weltetia.common.jdtravel.ui.FlightDialogs;
import com.weltetia.common.jdtravel.ui.FlightDetailPopup;
import com.weltetia.common.jdtravel.ui.JDFlightClearEditText;
import com.weltetia.common.jdtravel.ui.NoScrollListView;
import com.weltetia.common.jdtravel.ui.IdSelectDialog;
import com.weltetia.common.jdtravel.ui.SecurityPaymentDialog;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.CalculationUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国际机票 填写订单
 */
public class IntFlightDetailActivity extends MyActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, PassengerAdapter2.SelectionListener {

	/**
	 * Outbound airline logo. refreshFlightInfo fills it from the first segment of the first
	 * journey option.
	 */
	private SimpleDraweeView companyLogo;

	private SimpleDraweeView goLogo;
	private TextView goMessage;
	private TextView returnMessage;
	private SimpleDraweeView returnLogo;

	private TextView detailPrice;
	private TextView detailTax;
	private TextView cdtDetailPrice;
	private TextView cdtDetailTax;

	// 预订需知
	private View helpInfoRule;

	private View ticketInfoView;
	// 乘机人
	private View addPersonView;
	private ImageButton contactIcon;

	private NoScrollListView contactsListView;
	private PassengerAdapter2 contactAdapter;
	private LinearLayout contactsList;

	JDFlightClearEditText nameEdit;

	JDFlightClearEditText phoneEdit;
	JDFlightClearEditText emailEdit;

	private CheckBox agreeCheck;

	private View deliveryView;

	View deliveryLayout;

	private View addressLayout;
	private TextView districtName;
	private TextView districtAddr;
	private TextView districtZip;
	RelativeLayout couponLayout;// 优惠券内容包裹层
	private TextView subSeatNum;// 剩余余票张数

	/**
	 * Set for one second after the nine-passenger warning so repeated taps on the add button don't
	 * stack dialogs. A posted Runnable clears it.
	 */
	boolean addPersonBusy = false;
	/**
	 * Upper bound on passengers. It starts at 9, and refreshFlightInfo lowers it to the remaining
	 * seat count when fewer than 9 seats are left; seats "4" gives 4. It is passed to the
	 * passenger picker, shown in the price popup and checked again on submit.
	 */
	private int maxBoarder = 9;

	private UserAddress userAddress = null;
	private UserInfo userInfo = null;
	/**
	 * Discount amount, truncated to int, recorded after the last coupon refresh. After the
	 * passenger picker returns, onActivityResult compares it with the current discount to decide
	 * whether the selected coupons must be dropped.
	 */
	int lastCouponValue = 0;
	// The total (without coupons) when insurance was last picked.
	int couponAmount = 0;

	// 行程确认单提示
	private TextView itineraryShowText;

	/**
	 * Starts order placement with a cabin check when no coupon is used.
	 */
	final IntSubmitOrderAction orderPresenter = new IntSubmitOrderAction(
			this);
	String[] intItineraryTypes;
	String[] itineraryTypesShort;
	String[] insuranceTypes;
	LinearLayout submitOrder;
	SecurityPaymentDialog.ResultCallback payDialogCallback;
	/**
	 * Handed to the SecurityPaymentDialog that onCreateDialog builds for id 2002.
	 */
	private final SecurityPaymentDialog.PasswordCallback payDialogListener = new PasswordDialogCallback2(this);

	/**
	 * Display-mode flags. "true" means the edit box shows the raw value and submit reads the box.
	 * "false" means the box shows a masked value, so submit keeps the mobile or email field
	 * instead. Both flags are saved to preferences next to the values.
	 */
	String emailTypeFlag = "true";
	String mobileTypeFlag = "true";
	String mobile = "";
	String email = "";
	String companyName = "";
	String companyInfo = "";
	private LinearLayout showDetailPrice;
	TextView countAllPrice;
	private TextView countBoardSize;
	private RelativeLayout priceDetailLayout;
	private SimpleDraweeView bottomBarImage;

	private View moreView;
	private LinearLayout singleFlightLayout;

	private View goDetailView;// 去程详情
	private View returnDetailView;// 回程详情
	private TextView titleFrom;// 出发城市
	private TextView titleTo;// 到达城市
	private SimpleDraweeView titleArrow;// 标题去程回程箭头
	private LinearLayout flightNoLayout;// 航班信息布局
	private LinearLayout flightNoLayout2;// 返程航班信息布局
	private ImageView backArrow;
	private SimpleDraweeView companyLogo2;
	private TextView boarderNum;
	private LinearLayout boardNumLayout;
	private TextView cabinNumLimit;// 余票提示
	private TextView classNoText;// 舱位

	// 行程单配送
	private TextView itineraryFeeHead;
	TextView itineraryFeeText;
	CheckBox itineraryFeeCheck;
	private View insuranceInvoices;
	TextView insuranceInvoicesText;
	private TextView insuranceInvoicesHead;
	private TextView insuranceInvoicesTip;
	private CheckBox insuranceCheck;
	LinearLayout insuranceListLayout;
	private TextView districtTel;
	private View boardInfoView;

	/**
	 * Option dialogs built from the itinerary and insurance string arrays. The listener classes at
	 * the end of the class apply the chosen option to the labels.
	 */
	IdSelectDialog deliveryPicker;
	IdSelectDialog insurancePicker;

	Dialog dialog;
	// 支付密码弹框
	JDDialog payPwdDialog;

	/**
	 * 页面加载
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_fly_detail_activity_int);
		setPageId("AirTicket_FillOrder"); // 设置Mta PageID
		// A non-null saved state means the activity was recreated. Instead of rebuilding this
		// form, it reopens the international flight list with the route, dates and trip type read
		// from FlightDetailData2, clears the activities above it and finishes.
		if (savedInstanceState != null) {
			Intent listIntent = new Intent(this,
					IntFlightListActivity.class);
			listIntent.putExtra("com.360buy:clearTopFlag", true);
			listIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			listIntent.putExtra("depCity", FlightDetailData2.getDepartCity());
			listIntent.putExtra("arrCity", FlightDetailData2.getArriveCity());
			listIntent.putExtra("depCityCode", FlightDetailData2.getContactName());
			listIntent.putExtra("arrCityCode", FlightDetailData2.getContactPhone());
			// Each date is sent as yyyy-MM-dd only when the calendar and its time are both
			// present, so a missing return date just leaves arrDate out.
			if (FlightDetailData2.getStartDate() != null
					&& FlightDetailData2.getStartDate().getTime() != null) {
				listIntent.putExtra("depDate",
						DateUtils2.formatDate(
								FlightDetailData2.getStartDate()
										.getTime(),
								"yyyy-MM-dd"));
			}
			if (FlightDetailData2.getEndDate() != null
					&& FlightDetailData2.getEndDate().getTime() != null) {
				listIntent.putExtra("arrDate",
						DateUtils2.formatDate(
								FlightDetailData2.getEndDate()
										.getTime(),
								"yyyy-MM-dd"));
			}
			// The trip type travels as the string "true" or "false", not a boolean extra.
			listIntent.putExtra("single",
					FlightDetailData2.isSingleTrip() ? "true"
							: "false");
			startActivity(listIntent);
			finish();
			return;
		}
		// Views must exist before the adapter is bound to contactsListView. Coupon data and
		// selections are cleared before requestCouponList, so its callback starts from an empty
		// list with nothing selected.
		initView();
		initContactAdapter();
		requestExtraInfo();
		FlightDetailData2.getCouponInfo().clear();
		FlightDetailData2.resetCouponSelection();
		FlightDetailData2.clearSelectedItems();
		requestCouponList();
		// Assigned last, so the touch listeners set up in initView guard against null.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	InputMethodManager inputMethodManager;

	@Override
	protected void onResume() {
		super.onResume();
		// The success flag means an order was placed from a later screen. Setting it false makes
		// this fire once; the search screen is then brought back with everything above it cleared.
		if (FlightDetailData2.isSuccess()) {
			FlightDetailData2.setSuccess(false);
			Intent detailIntent = new Intent(this,
					FlightSearchActivity.class);
			detailIntent.putExtra("com.360buy:clearTopFlag", true);
			detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(detailIntent);
			finish();
		} else {
			refreshFlightInfo();
			contactAdapter.replaceData(FlightDetailData2.getPassengers());
			// When the passenger list changed elsewhere, any chosen coupons are dropped with a
			// notice because the discount was based on the old passengers. lastCouponValue is then
			// refreshed and the change flag cleared, so this runs once per change.
			if (FlightDetailData2.isPassengerChanged()) {
				if (FlightDetailData2.isCouponsUsed()) {
					FlightDialogs.showAcknowledgeDialog(this, getString(R.string.jdtravel_coupons_change));
					FlightDetailData2.clearSelectedCoupons();
				}
				showCouponView2();
				lastCouponValue = (int) FlightDetailData2.getDiscountAmountValue();
				FlightDetailData2.setPassengerChanged(false);
			}

		}
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		// 先隐藏
		ticketInfoView = findViewById(R.id.ticket_information);
		// Stays hidden; nothing in this class shows it again.
		ticketInfoView.setVisibility(View.GONE);

		// 去程回程布局
		goDetailView = findViewById(R.id.ll_go_detail);
		returnDetailView = findViewById(R.id.ll_return_detail);

		goLogo = (SimpleDraweeView) findViewById(R.id.iv_flight_detail_icon_go);
		returnLogo = (SimpleDraweeView) findViewById(R.id.iv_flight_detail_icon_return);

		goMessage = (TextView) findViewById(R.id.tv_flight_go_message);
		returnMessage = (TextView) findViewById(R.id.tv_flight_return_message);

		titleFrom = (TextView) findViewById(R.id.title_from);
		titleTo = (TextView) findViewById(R.id.title_to);

		backArrow = (ImageView) findViewById(R.id.back_arrow_icon);// 左上箭头
		backArrow.setOnClickListener(this);

		titleArrow = (SimpleDraweeView) findViewById(R.id.iv_flight_title_arrow);

		priceDetailLayout = (RelativeLayout) findViewById(R.id.cdt_detail_layout);
		cdtDetailPrice = (TextView) findViewById(R.id.cdt_detail_price);
		cdtDetailTax = (TextView) findViewById(R.id.cdt_detail_tax);
		// 儿童价格
		if ("0".equals(FlightDetailData2.getChildPriceFlag())) {
			priceDetailLayout.setVisibility(View.GONE);
		} else {
			priceDetailLayout.setVisibility(View.VISIBLE);

			cdtDetailPrice.setText("\u00a5"
					+ (int) FlightDetailData2.getChildPrice());
			cdtDetailTax.setText("\u00a5"
					+ (int) FlightDetailData2.getChildTax());
		}

		// 航班马甲与logo
		flightNoLayout = (LinearLayout) findViewById(R.id.detail_airline_flightno);
		flightNoLayout2 = (LinearLayout) findViewById(R.id.detail_airline_flightno2);

		companyLogo = (SimpleDraweeView) findViewById(R.id.flight_company_logo);
		companyLogo2 = (SimpleDraweeView) findViewById(R.id.flight_company_logo2);

		moreView = findViewById(R.id.rl_flight_int_detail_more);
		singleFlightLayout = (LinearLayout) findViewById(R.id.ll_flight_int_detail_single);
		moreView.setOnClickListener(this);

		// 底部按钮布局
		submitOrder = (LinearLayout) findViewById(R.id.submit_order);
		submitOrder.setOnClickListener(this);

		// 费用明细
		detailPrice = (TextView) findViewById(R.id.detail_price);
		detailTax = (TextView) findViewById(R.id.detail_tax);
		// Adult fare and tax come from the first airPrices entry and are truncated to int the same
		// way.
		if (FlightDetailData2.getCabinInfo() != null
				&& FlightDetailData2.getCabinInfo().airPrices != null
				&& FlightDetailData2.getCabinInfo().airPrices.get(0) != null) {
			detailPrice.setText("\u00a5"
					+ (int) FlightDetailData2.getCabinInfo()
							.airPrices.get(0).fare);
			detailTax.setText("\u00a5"
					+ (int) FlightDetailData2.getCabinInfo()
							.airPrices.get(0).tax);
		}

		// 预订须知
		helpInfoRule = findViewById(R.id.help_info_rule);
		View quanInfoJump = findViewById(R.id.detail_quan_info);

		helpInfoRule.setOnClickListener(this);
		quanInfoJump.setOnClickListener(this);

		// 预订规则
		boardInfoView = findViewById(R.id.board_info);
		cabinNumLimit = (TextView) findViewById(R.id.cabin_num_limit);
		boarderNum = (TextView) findViewById(R.id.boarder_num);
		boardNumLayout = (LinearLayout) findViewById(R.id.board_num_info);

		// 添加乘机人
		addPersonView = findViewById(R.id.detail_add_person);
		addPersonView.setOnClickListener(this);

		contactsListView = (NoScrollListView) findViewById(R.id.contacts_listview);
		contactsList = (LinearLayout) findViewById(R.id.contacts_list);

		// 常用联系人
		contactIcon = (ImageButton) findViewById(R.id.jdtravel_contact_icon);
		contactIcon.setOnClickListener(this);

		// 预订人信息
		nameEdit = (JDFlightClearEditText) findViewById(R.id.detail_check_name);

		phoneEdit = (JDFlightClearEditText) findViewById(R.id.detail_phonenumber_et);
		phoneEdit.setHint("仅支持大陆手机号");
		emailEdit = (JDFlightClearEditText) findViewById(R.id.detail_email_et);
		emailEdit.setHint("用于接收航班信息（必填）");
		// Both contact boxes hide the soft keyboard on ACTION_DOWN but return false, so the touch
		// still reaches the edit box for focus and cursor handling.
		emailEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_DOWN == event.getAction()) {
					if (inputMethodManager != null) {
						inputMethodManager
								.hideSoftInputFromWindow(
										((EditText) v)
												.getWindowToken(),
										0); // 强制隐藏键盘
					}
				}
				return false;
			}
		});

		phoneEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_DOWN == event.getAction()) {
					if (inputMethodManager != null) {
						inputMethodManager
								.hideSoftInputFromWindow(
										((EditText) v)
												.getWindowToken(),
										0); // 强制隐藏键盘
					}
				}
				return false;
			}
		});

		// The name and phone boxes pass every edit through BoarderValidator.replaceTextString
		// together with their own view.
		nameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				BoarderValidator.replaceTextString(s, nameEdit);
			}
		});

		phoneEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				BoarderValidator.replaceTextString(s, phoneEdit);
			}
		});

		// fill name email and phone from sharedPreference
		String name = TravelPreferences.getInstance().get("name");
		mobile = TravelPreferences.getInstance().get("mobile");
		email = TravelPreferences.getInstance().get("email");
		String isMobileTypeFlag = TravelPreferences.getInstance().get("isMobileType");
		if (!TextUtils.isEmpty(isMobileTypeFlag)) {
			mobileTypeFlag = TravelPreferences.getInstance().get(
					"isMobileType");
		}
		String isEmailTypeFlag = TravelPreferences.getInstance().get("isEmailType");
		if (!TextUtils.isEmpty(isEmailTypeFlag)) {
			emailTypeFlag = TravelPreferences.getInstance().get(
					"isEmailType");
		}
		if (!TextUtils.isEmpty(name)) {
			nameEdit.setText(name);
		}
		if (!TextUtils.isEmpty(mobile)) {
			if ("true".equals(mobileTypeFlag)) {
				phoneEdit.setText(mobile);
			} else {
				phoneEdit.setText(SecureUtils
						.maskPhone(mobile));
			}
		}
		if (!TextUtils.isEmpty(email)) {
			if ("true".equals(emailTypeFlag)) {
				emailEdit.setText(email);
			} else {
				emailEdit.setText(SecureUtils
						.maskEmail(email));
			}
		}

		agreeCheck = (CheckBox) findViewById(R.id.jdtravel_check_cb);

		deliveryLayout = findViewById(R.id.jdtravel_delivery_layout);

		// Unchecking the agreement hides both the delivery layout and the address row. Checking it
		// reveals only the layout and leaves the address row to updateDeliveryVisibility.
		agreeCheck
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							deliveryLayout.setVisibility(View.VISIBLE);
						} else {
							deliveryView.setVisibility(View.GONE);
							deliveryLayout.setVisibility(View.GONE);
						}
					}
				});

		deliveryView = findViewById(R.id.jdtravel_delivery);
		deliveryView.setOnClickListener(this);

		addressLayout = findViewById(R.id.jdtravel_addr_layout);
		districtName = (TextView) findViewById(R.id.jdtravel_district_name);
		districtAddr = (TextView) findViewById(R.id.jdtravel_district_addr);
		districtZip = (TextView) findViewById(R.id.jdtravel_district_zip);
		districtTel = (TextView) findViewById(R.id.jdtravel_district_tel);

		// 优惠券
		couponLayout = (RelativeLayout) findViewById(R.id.jdtravel_coupon_layout);
		couponLayout.setOnClickListener(this);

		// 行程单配送方式
		itineraryFeeHead = (TextView) findViewById(R.id.jdtravel_itinerary_fee_head);
		itineraryFeeText = (TextView) findViewById(R.id.jdtravel_itinerary_fee_tv);
		itineraryFeeText.setVisibility(View.GONE);
		itineraryFeeCheck = (CheckBox) findViewById(R.id.jdtravel_itinerary_fee_check_cb);
		// The picker lists intItineraryTypes, but the chosen label is taken from
		// itineraryTypesShort at the same index. Both arrays must keep the same order and length.
		intItineraryTypes = getResources().getStringArray(
				R.array.int_itinerary_type_array);
		itineraryTypesShort = getResources().getStringArray(
				R.array.itinerary_type_array_short);
		deliveryPicker = new IdSelectDialog(IntFlightDetailActivity.this,
				new OnDeliveryPickDimesListener(), intItineraryTypes);
		// Tapping the checkbox always opens the picker: as a dialog on Lollipop and later,
		// anchored to the focused view before that. The click has already toggled the box, so a
		// now-checked box clears the fee label and an unchecked one shows the free label. Choosing
		// an option then forces the box checked and disables it.
		itineraryFeeCheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					deliveryPicker.show();
				} else {
					deliveryPicker.showAtLocation(getCurrentFocus());
				}
				if (itineraryFeeCheck.isChecked()) {
					itineraryFeeText.setText("");
					itineraryFeeText.setVisibility(View.GONE);
				} else {
					itineraryFeeText
							.setText(getString(R.string.jdtravel_free));
					itineraryFeeText.setVisibility(View.VISIBLE);
				}
			}
		});

		// 保险/发票
		insuranceInvoices = findViewById(R.id.jdtravel_insurance_invoices);
		insuranceInvoices.setOnClickListener(this);
		insuranceInvoicesText = (TextView) findViewById(R.id.jdtravel_insurance_invoices_tv);
		insuranceInvoicesHead = (TextView) findViewById(R.id.jdtravel_insurance_invoices_head);
		insuranceInvoicesTip = (TextView) findViewById(R.id.jdtravel_insurance_invoices_tip);
		insuranceTypes = getResources().getStringArray(
				R.array.insurance_type_array);
		insurancePicker = new IdSelectDialog(IntFlightDetailActivity.this,
				new OnInsurancePickDimesListener(), insuranceTypes);
		insuranceCheck = (CheckBox) findViewById(R.id.jdtravel_insurance_check_cb);
		// Any change to the insurance box re-evaluates whether the delivery-address row is shown.
		insuranceCheck
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						updateDeliveryVisibility();
					}
				});

		countAllPrice = (TextView) findViewById(R.id.count_all_price);
		countBoardSize = (TextView) findViewById(R.id.count_board_size);
		subSeatNum = (TextView) findViewById(R.id.sub_seatnum);
		showDetailPrice = (LinearLayout) findViewById(R.id.show_detail_price);//底部合计额悬浮框
		bottomBarImage = (SimpleDraweeView) findViewById(R.id.bottom_bar_img);

		// Tapping the bottom total opens the price breakdown popup.
		showDetailPrice.setOnClickListener(this);
		classNoText = (TextView) findViewById(R.id.classNoCn);

		// 行程确认单提示
		itineraryShowText = (TextView) findViewById(R.id.jdtravel_itinerary_show_tv);
		itineraryShowText.setText(FlightNotice.getItineraryShowTip());
	}

	// 刷新航班信息
	final void refreshFlightInfo() {
		// Rebuilds the title, journey lines, logos, segment list, seat warning and passenger count
		// from FlightDetailData2. It runs from onResume and after passenger deletion, and each
		// call resets the visibilities it touches.
		StringBuilder b2 = null;
		StringBuilder b = null;
		titleFrom.setText(FlightDetailData2.getDepartCity());
		titleTo.setText(FlightDetailData2.getArriveCity());
		// 判断单程往返
		if (FlightDetailData2.isSingleTrip()) {// 单程
			titleArrow.setImageResource(R.drawable.flight_title_arrow_go);
			returnDetailView.setVisibility(View.GONE);
			singleFlightLayout.setVisibility(View.VISIBLE);
			moreView.setVisibility(View.GONE);
		} else {// 往返
			titleArrow
					.setImageResource(R.drawable.flight_title_arrow_goback);
			returnDetailView.setVisibility(View.VISIBLE);
			singleFlightLayout.setVisibility(View.GONE);
			moreView.setVisibility(View.VISIBLE);
		}

		countBoardSize.setText(String
				.valueOf(FlightDetailData2.getPassengerCount()) + "人");

		FlightOffer flightInfo = FlightDetailData2.getFlightData();
		// Returns early when the first journey or its first option is missing. The seat limit and
		// passenger rows further down are then left as they were.
		if (flightInfo == null || flightInfo.journeys == null || flightInfo.journeys.get(0) == null
				|| flightInfo.journeys.get(0).getOptions() == null
				|| flightInfo.journeys.get(0).getOptions().get(0) == null) {
			return;
		}
		FlightOffer.FlightOption goSegment = (FlightOffer.FlightOption) flightInfo.journeys
				.get(0).getOptions().get(0);
		FlightOffer.FlightOption returnSegment;

		StringBuilder goText = new StringBuilder();
		goText.append(DateUtils2.formatDateWithWeekday(FlightDetailData2.getStartDate()))
				.append(" ").append(goSegment.depTime).append(" ")
				.append(goSegment.depAirportName).append("-").append(goSegment.arrAirportName);
		goMessage.setText(goText);
		if (goSegment.segments != null) {
			int legsSize = goSegment.segments.size();
			if (goSegment.segments.get(0) != null && goSegment.segments.get(legsSize - 1) != null) {
			}
		}

		// transferCount "0" marks a direct flight. Its logo comes from the first segment and is
		// hidden when there are no segments or no URL. Otherwise the option-level airline name is
		// paired with the first segment's airline code.
		if (goSegment.transferCount.equals("0")) {
			// 直航显示航司logo
			if (companyLogo != null) {

				List<FlightOffer.FlightSegment> legs = goSegment.segments;

				if (legs != null && legs.size() > 0) {
					FlightOffer.FlightSegment leg = legs
							.get(0);

					String url = AirlineLogoUtils.getLogoUrl(leg.airLineName,
							leg.airLine);
					if (url == null) {
						companyLogo.setVisibility(View.GONE);
					} else {
						companyLogo.setImageURI(Uri.parse(url));
						companyLogo.setVisibility(View.VISIBLE);
					}
				} else {
					companyLogo.setVisibility(View.GONE);
				}
			}
		} else {
			if (companyLogo != null) {
				String url = AirlineLogoUtils.getLogoUrl(goSegment.airLineName,
						goSegment.segments.get(0).airLine);
				companyLogo.setImageURI(Uri.parse(url));
				companyLogo.setVisibility(View.VISIBLE);
			}
		}

		String goTotalTime = goSegment.getDurationShow();
		List<FlightOffer.FlightSegment> legs = goSegment.segments;

		for (int i = 0; legs != null && i < legs.size(); i++) {
			FlightOffer.FlightSegment flightLeg = legs.get(i);
			if (flightLeg != null && flightLeg.stop > 0) {
				if (b2 == null) {
					b2 = new StringBuilder("经停");
				}
				List<FlightOffer.StopOver> stopPlaces = flightLeg.stopOvers;
				for (int j = 0; stopPlaces != null && j < stopPlaces.size(); j++) {
					FlightOffer.StopOver fs = stopPlaces
							.get(j);
					String stopName = "";
					if (fs != null) {
						stopName = fs.getCityNameCn();
					}
					if (!TextUtils.isEmpty(stopName)) {
						if (b2.length() >= 3) {
							b2.append(',');
						}
						b2.append(stopName);
					}
				}

			}
		}

		if (FlightDetailData2.isSingleTrip()) {
			returnSegment = null;
		} else {
			// 显示回程布局
			returnDetailView.setVisibility(View.VISIBLE);
			// For a round trip, the second journey's first option supplies the return line and
			// logo. Missing data returns early, as the outbound check does.
			if (flightInfo.journeys.size() < 2 || flightInfo.journeys.get(1) == null
					|| flightInfo.journeys.get(1).getOptions() == null
					|| flightInfo.journeys.get(1).getOptions().get(0) == null) {
				return;
			}
			// 回程信息
			returnSegment = (FlightOffer.FlightOption) flightInfo.journeys
					.get(1).getOptions().get(0);
			StringBuilder goText2 = new StringBuilder();
			goText2.append(
					DateUtils2.formatDateWithWeekday(FlightDetailData2
							.getEndDate())).append(" ")
					.append(returnSegment.depTime).append(" ")
					.append(returnSegment.depAirportName).append("-")
					.append(returnSegment.arrAirportName);
			returnMessage.setText(goText2);
			if (returnSegment.segments != null) {
				int legsSize = returnSegment.segments.size();
				if (returnSegment.segments.get(0) != null && returnSegment.segments.get(legsSize - 1) != null) {
				}
			}

			// companyLogo
			if (returnSegment.transferCount.equals("0")) {
				if (companyLogo2 != null) {
					List<FlightOffer.FlightSegment> legs2 = returnSegment.segments;

					if (legs2 != null && legs2.size() > 0) {
						FlightOffer.FlightSegment leg = legs2
								.get(0);
						String url = AirlineLogoUtils.getLogoUrl(
								leg.airLineName, leg.airLine);
						if (url == null) {
							companyLogo2.setVisibility(View.GONE);
						} else {
							companyLogo2.setImageURI(Uri
									.parse(url));
							companyLogo2.setVisibility(View.VISIBLE);
						}
					} else {
						companyLogo2.setVisibility(View.GONE);
					}
				}
			} else {
				if (companyLogo2 != null) {
					String url = AirlineLogoUtils.getLogoUrl(
							returnSegment.airLineName,
							returnSegment.segments.get(0).airLine);
					if (url == null) {
						companyLogo2.setVisibility(View.GONE);
					} else {
						companyLogo2.setImageURI(Uri.parse(url));
						companyLogo2.setVisibility(View.VISIBLE);
					}
				}
			}

			// 经停
			String goWasteTime = returnSegment.getDurationShow();
			List<FlightOffer.FlightSegment> legs2 = returnSegment.segments;

			for (int i = 0; legs2 != null && i < legs2.size(); i++) {
				FlightOffer.FlightSegment flightLeg = legs2.get(i);
				if (flightLeg != null && flightLeg.stop > 0) {
					if (b == null) {
						b = new StringBuilder("经停");
					}

					List<FlightOffer.StopOver> stopPlaces = flightLeg.stopOvers;

					for (int j = 0; stopPlaces != null
							&& j < stopPlaces.size(); j++) {
						FlightOffer.StopOver fs = stopPlaces
								.get(j);
						String stopName = "";
						if (fs != null) {
							stopName = fs.getCityNameCn();
						}
						if (!TextUtils.isEmpty(stopName)) {
							if (b.length() >= 3) {
								b.append(',');
							}
							b.append(stopName);
						}
					}
				}
			}
		}

		List<FlightOffer.FlightSegment> legsGo = goSegment.segments;
		// Only a single trip builds the inline segment rows.
		if (FlightDetailData2.isSingleTrip()) {// 单程
			fillTopFlights(goSegment);
		}

		if ("0".equals(goSegment.itineraryFlag)
				&& !FlightDetailData2.isSingleTrip()
				&& !"0".equals(returnSegment.itineraryFlag)) {
		}

		contactAdapter.replaceData(FlightDetailData2.getPassengers());

		// Seats below 9 lower maxBoarder and fill both placeholders of the remaining-ticket notice
		// with the seat count. With seats "3", both tokens become "3" and the bottom bar shows the
		// remaining count.
		String ticketRemain = FlightDetailData2.getCabinInfo().seats;

		if (Integer.parseInt(ticketRemain) < 9) {
			// 如果机票余票小于9则提示剩余票数与最多预订人数
			maxBoarder = Integer.parseInt(ticketRemain);
			String limitInfos = FlightNotice.getRemainTicketTip()
					.replace("[jipiao_replace_remainAirTickets]", ticketRemain)
					.replace("[jipiao_replace_remainPsgNum]", ticketRemain);
			cabinNumLimit.setText(limitInfos);
			boardInfoView.setVisibility(View.VISIBLE);
			subSeatNum.setVisibility(View.VISIBLE);
			subSeatNum.setText(getString(R.string.jdtravel_flight_left_num, ticketRemain));
		} else {
			boardInfoView.setVisibility(View.GONE);
			subSeatNum.setVisibility(View.GONE);
		}

		// The count row and passenger list are shown only when at least one passenger is present.
		if (FlightDetailData2.getPassengerCount() > 0) {
			boardNumLayout.setVisibility(View.VISIBLE);
			boarderNum.setText(String.valueOf(FlightDetailData2.getPassengerCount()));
			contactsList.setVisibility(View.VISIBLE);
		} else {
			boardNumLayout.setVisibility(View.GONE);
			contactsList.setVisibility(View.GONE);
		}
	}

	/*
	 * 填充单程航班信息
	 */
	private void fillTopFlights(FlightOffer.FlightOption goSegment) {
		// Cleared first because refreshes repeat. Each segment then gets its own inflated row.
		singleFlightLayout.removeAllViews();
		List<FlightOffer.FlightSegment> legs = goSegment != null ? goSegment.segments : null;
		// Holds the previous leg's arrival date. It starts empty, so the first leg's departure
		// marker compares against an empty string.
		String deptDate = "";
		for (int i = 0; legs != null && i < legs.size(); i++) {

			FlightOffer.FlightSegment leg = legs.get(i);

			View view = LinearLayout.inflate(IntFlightDetailActivity.this,
					R.layout.flight_fly_detail_top_item_int, null);
			SimpleDraweeView logo = (SimpleDraweeView) view
					.findViewById(R.id.flight_company_logo);
			TextView airline = (TextView) view
					.findViewById(R.id.detail_airline);
			TextView flightNo = (TextView) view
					.findViewById(R.id.detail_flightno);
			TextView plane = (TextView) view.findViewById(R.id.detail_plane);
			TextView timeDep = (TextView) view.findViewById(R.id.detail_deptime);
			TextView timeArr = (TextView) view.findViewById(R.id.detail_arrtime);
			TextView townDep = (TextView) view
					.findViewById(R.id.detail_depAirdrome);
			TextView townArr = (TextView) view
					.findViewById(R.id.detail_arrAirdrome);
			TextView stopTown = (TextView) view
					.findViewById(R.id.stop_place);
			TextView spendTime = (TextView) view
					.findViewById(R.id.spend_time);

			TextView date = (TextView) view
					.findViewById(R.id.detail_depDate);
			View info = view.findViewById(R.id.detail_airline_flightno);

			TextView stopTxt = (TextView) view
					.findViewById(R.id.tv_stop_label);
			SimpleDraweeView spilt = (SimpleDraweeView) view
					.findViewById(R.id.iv_flight_detail_spilt);

			TextView spendPlace = (TextView) view
					.findViewById(R.id.spend_place);
			TextView spendTimeAll = (TextView) view
					.findViewById(R.id.spend_time_all);

			TextView oneDayMoreDep = (TextView) view
					.findViewById(R.id.tv_onedaymore_dep);
			TextView oneDayMoreArr = (TextView) view
					.findViewById(R.id.tv_onedaymore_arr);

			date.setText(
					DateUtils2.formatMonthDayWeekday(leg.depDate));
			// 航空公司名称
			airline.setText(leg.airLineName);
			// 航空公司Logo
			logo.setImageURI(Uri.parse(AirlineLogoUtils.getLogoUrl(
					leg.airLineName, leg.airLine)));
			logo.setVisibility(View.VISIBLE);
			// 航班号
			flightNo.setText(leg.airLine + leg.airFlightNo);
			// 具体航班机型
			plane.setText(leg.plane);
			// 起飞时间
			timeDep.setText(leg.depTime);
			// 出发机场
			townDep.setText(leg.depCityName + leg.depAirportName);
			// 到达时间
			timeArr.setText(leg.arrTime);
			// 到达机场
			townArr.setText(leg.arrAirportName);
			// 飞行时长
			spendTime.setText(leg.duration);

			// Shows only the first stop-over city here; the comma-joined list of all stops is
			// built below when stop > 0.
			stopTown.setText(leg.stopOvers.isEmpty() ? "" : leg.stopOvers.get(0).getCityNameCn());
			spendTimeAll.setText(goSegment.getDurationShow());

			// deltaDayDep compares this leg's departure with the previous leg's arrival, so +1
			// means the connection leaves the next day. deltaDayArr compares the leg's own
			// departure and arrival; departing on the 2nd and landing on the 3rd gives "+1天".
			int deltaDayDep = DateUtils2
					.getDaysBetweenStrings(deptDate, leg.depDate);// 计算起飞时间与上个航班的到达时间之间的时间差
			if (deltaDayDep >= 1) {
				oneDayMoreDep.setVisibility(View.VISIBLE);
				oneDayMoreDep.setText("+" + deltaDayDep + "天");
			} else {
				oneDayMoreDep.setVisibility(View.GONE);
			}

			int deltaDayArr = DateUtils2
					.getDaysBetweenStrings(leg.depDate, leg.arrDate);// 航班起飞和降落之间的时间差
			if (deltaDayArr >= 1) {
				oneDayMoreArr.setVisibility(View.VISIBLE);
				oneDayMoreArr.setText("+" + deltaDayArr + "天");
			} else {
				oneDayMoreArr.setVisibility(View.GONE);
			}

			if (Log.D) {
				Log.d("IntFlightDetailActivity", "deltaDayDep: " + deltaDayDep + ", deltaDayArr: " + deltaDayArr);
			}

			deptDate = leg.arrDate;// 赋值arrtime

			// With several legs, the first leg gets the large departure text and the "up"
			// connector and the last gets the large arrival text and the "down" connector. Middle
			// legs are all small. A single leg uses large text at both ends and the full
			// connector.
			if (legs.size() > 1) {

				if (i == 0) {
					timeDep.setTextSize(18);
					timeArr.setTextSize(14);
					townDep.setTextSize(16);
					townArr.setTextSize(14);
					spilt.setImageResource(R.drawable.flight_transfer_line_up);
				} else if (i == legs.size() - 1) {
					timeDep.setTextSize(14);
					timeArr.setTextSize(18);
					townDep.setTextSize(14);
					townArr.setTextSize(14);
					spilt.setImageResource(R.drawable.flight_transfer_line_down);
				} else {
					timeDep.setTextSize(14);
					timeArr.setTextSize(14);
					townDep.setTextSize(14);
					townArr.setTextSize(14);
					spilt.setImageResource(R.drawable.flight_transfer_line_middle);
				}
			} else {
				timeDep.setTextSize(18);
				timeArr.setTextSize(18);
				townDep.setTextSize(16);
				townArr.setTextSize(16);
				spilt.setImageResource(R.drawable.flight_transfer_line_full);
			}

			// 经停信息
			if (leg.stop > 0) {

				stopTxt.setVisibility(View.VISIBLE);

				// This list has no prefix, so a comma goes before every name after the first:
				// stops A and B give "A,B". Null or empty city names are skipped.
				StringBuilder b = new StringBuilder();
				List<FlightOffer.StopOver> stopPlaces = leg.stopOvers;
				for (int j = 0; stopPlaces != null && j < stopPlaces.size(); j++) {
					FlightOffer.StopOver fs = stopPlaces.get(j);
					String stopName = "";
					if (fs != null) {
						stopName = fs.getCityNameCn();
					}
					if (!TextUtils.isEmpty(stopName)) {
						if (b.length() > 0) {
							b.append(',');
						}
						b.append(stopName);
					}
				}
				spendPlace.setText(b.toString());
				spendPlace.setVisibility(View.VISIBLE);
			} else {
				spendPlace.setText("");
				stopTxt.setVisibility(View.GONE);
			}

			LinearLayout transInfo = (LinearLayout) view
					.findViewById(R.id.int_flight_detail_more_middle);
			// 第一条航班信息
			if (i == 0) {
				info.setVisibility(View.VISIBLE);
				transInfo.setVisibility(View.GONE);
			} else {
				info.setVisibility(View.GONE);
				transInfo.setVisibility(View.VISIBLE);
				TextView stopRestTime = (TextView) view
						.findViewById(R.id.int_flight_middle_turn_time);
				stopRestTime.setText("停留"
						+ leg.stayTime.replaceAll("小时",
								"h").replaceAll("分",
								"m"));
			}

			// 转乘
			ImageView turn = (ImageView) view.findViewById(R.id.detail_type);

			// On a round trip, the first row gets the outbound icon and every later row the
			// transfer icon.
			if (FlightDetailData2.isSingleTrip()) {// 单程
				turn.setImageResource(R.drawable.flight_tickets_date_icon);
			} else {// 往返
				turn.setVisibility(View.VISIBLE);
				if (i == 0) {
					turn.setImageResource(R.drawable.int_flight_noti_icon_go);
				} else {
					turn.setImageResource(R.drawable.flight_noti_icon_turn);
				}
			}
			singleFlightLayout.addView(view);
		}

	}

	/**
	 * 初始化乘机人联系人adapter
	 */
	private void initContactAdapter() {
		// Binds to FlightDetailData2's passenger list with this activity as the selection
		// listener. maxBoarder is read at this point, before any refresh can lower it.
		contactAdapter = new PassengerAdapter2(IntFlightDetailActivity.this,
				FlightDetailData2.getPassengers(), true, this, maxBoarder);
		contactsListView.setAdapter(contactAdapter);
	}

	/**
	 * button 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Central click handler for the views registered in initView and for the submit button
		// inside the price popup.
		switch (v.getId()) {
		case R.id.submit_order:
			onSubmitOderClick();
			break;
		case R.id.delete_btn:
			// The row's parent carries the passenger as its tag. The index is taken before removal
			// because the passenger can no longer be found afterwards, and the same index removes
			// the matching row from contactsList.
			RelativeLayout layout = (RelativeLayout) v.getParent();
			Passenger2 t = (Passenger2) layout.getTag();
			final int index = FlightDetailData2.indexOfPassenger(t);
			FlightDetailData2.removePassenger(t);

			contactsList.removeViewAt(index);
			refreshFlightInfo();
			break;
		case R.id.back_arrow_icon:
			showLeaveDialog("您的订单还没提交，确定离开?");
			break;
		case R.id.show_detail_price:
			togglePricePopup(true);
			break;

		case R.id.detail_add_person:
			JDMtaUtils
					.onClickWithPageId(
							IntFlightDetailActivity.this,
							"AirTicket_Order_PeoplePlus", IntFlightDetailActivity.this.getClass().getSimpleName(), "AirTicket_FillOrder");
			// At 9 or more passengers, a warning is shown and the busy flag blocks further taps
			// for one second.
			if (!addPersonBusy) {
				if (contactAdapter.getCount() >= 9) {
					FlightDialogs.showAcknowledgeDialog(this,
							"最多只能添加9个乘机人");
					addPersonBusy = true;
					post(new Runnable() {

						@Override
						public void run() {
							addPersonBusy = false;
						}
					}, 1000);
					return;
				}
				// A logged-in user picks passengers under request code 201, capped at maxBoarder.
				// Otherwise the login screen opens in single-instance mode.
				if (LoginUserBase.hasLogin()) {

					Intent intent = new Intent(this,
							IntBoarderListActivity.class);
					intent.putExtra("maxseat", maxBoarder);
					startActivityForResult(intent,
							201);
				} else {
					Intent intent2 = new Intent(this, LoginActivity.class);
					intent2.putExtra("com.360buy:navigationDisplayFlag", -1);
					intent2.putExtra("com.360buy:singleInstanceFlag", true);
					startSingleActivityInFrame(intent2);
				}
			}
			break;
		case R.id.jdtravel_contact_icon:
			JDMtaUtils
					.onClickWithPageId(
							IntFlightDetailActivity.this,
							"AirTicket_Order_LinkmanIcon", IntFlightDetailActivity.this.getClass().getSimpleName(), "AirTicket_FillOrder");
			Intent contactIntent = new Intent(this, LinkmanListActivity.class);
			startActivityForResult(contactIntent, 105);
			break;
		case R.id.jdtravel_insurance_invoices:
			insurancePicker.show();
			break;
		case R.id.jdtravel_delivery:// 配送方式
			JDMtaUtils
					.onClickWithPageId(
							IntFlightDetailActivity.this,
							"AirTicket_Order_Address", IntFlightDetailActivity.this.getClass()
									.getSimpleName(), "AirTicket_FillOrder");
			// The address editor gets the current address and user info when they exist. Its
			// result comes back under request code 1000.
			Bundle bd = new Bundle();
			if (userAddress != null) {
				bd.putParcelable("UserAddress", userAddress);
			}
			if (userInfo != null) {
				bd.putSerializable(UserInfo.class.getSimpleName(), userInfo);
			}
			DeepLinkAddressHelper.startEditOrderAddressListDynamic(
					IntFlightDetailActivity.this, bd, true, 1000);
			break;
		case R.id.jdtravel_coupon_layout:
			JDMtaUtils
					.onClickWithPageId(
							IntFlightDetailActivity.this,
							"AirTicket_Order_Coupons", IntFlightDetailActivity.this
									.getClass().getSimpleName(),
							"AirTicket_FillOrder");
			// Coupon selection returns under request code 104, which re-renders the coupon row.
			Intent intent = new Intent(IntFlightDetailActivity.this,
					FlightUseCouponListActivity.class);
			startActivityForResult(intent, 104);
			break;
		case R.id.rl_flight_int_detail_more:
			showMorePopup();
			break;
		// Both entries open the same change-and-refund rule dialog for the current cabin.
		case R.id.detail_quan_info:
		case R.id.help_info_rule:
			showHelpInfo(FlightDetailData2.getCabinInfo());
			break;
		default:
			break;
		}
	}

	private void showMorePopup() {
		// A new popup is created on each tap and centred over the page's root view.
		FlightDetailPopup flightMorePopup = new FlightDetailPopup(this);
		flightMorePopup.setAnimationStyle(R.style.popup_anim_alpha_style);
		flightMorePopup.showAtLocation(
				(View) findViewById(R.id.detail_current_view),
				Gravity.CENTER, 0, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared booking state on every destroy, including the redirect path in
		// onCreate, so a later order starts empty.
		FlightDetailData2.reset();
	}

	private void requestOuchInfo(JSONObject param) {
		// Supplier lookup keyed by venderId: one attempt, 30-second timeouts, no user
		// notification. CompanyInfoListener receives the reply.
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setHost(Configuration
				.getJDTravelHost());
		httpSetting.setFunctionId("ouchInfoQuery");
		httpSetting.setJsonParams(param);
		httpSetting.setNotifyUser(false);
		httpSetting
				.setEffect(1);
		httpSetting.setAttempts(1);
		httpSetting.setReadTimeout(30 * 1000);
		httpSetting.setConnectTimeout(30 * 1000);
		httpSetting.setListener(new CompanyInfoListener(this));
		this.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * 显示提示信息弹框
	 * 
	 * @param title
	 * @param message
	 */
	final void showMessageDialog(String title, String message) {
		// Back dismisses the dialog but an outside tap doesn't; the single button only closes it.
		final JDDialog dialog = FlightDialogs.getInstance().createMessageDialog(
				IntFlightDetailActivity.this,
				title, message,
				"我知道了");
		dialog.setOnLeftButtonClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 退改签规则
	 * 
	 * @param ruleInfo
	 */
	private void showHelpInfo(FlightOffer.CabinGroup ruleInfo) {
		// Needs the change, refund and missed-flight rules and the first fare's baggage list. If
		// any is missing, nothing is shown apart from a debug log. The stay rule is optional, and
		// any empty rule falls back to the default text.
		if (ruleInfo == null || ruleInfo.ruleInfo == null
				|| ruleInfo.ruleInfo.changeRule == null
				|| ruleInfo.ruleInfo.refundRule == null
				|| ruleInfo.ruleInfo.missedFlightRule == null
				|| ruleInfo.airPrices == null
				|| ruleInfo.airPrices.get(0) == null
				|| ruleInfo.airPrices.get(0).baggages == null) {
			Log.d("IntFlightDetailActivity", "=========>showHelpInfo return");
			return;
		}

		// 停留时间
		String stayTime;
		// 更改
		String change;
		// 退款
		String refund;
		// 误机
		String late;

		stayTime = ruleInfo.ruleInfo.stayRule;
		if (TextUtils.isEmpty(stayTime)) {
			stayTime = "以航空公司最新公布为准。";
		}
		change = ruleInfo.ruleInfo.changeRule;
		if (TextUtils.isEmpty(change)) {
			change = "以航空公司最新公布为准。";
		}
		refund = ruleInfo.ruleInfo.refundRule;
		if (TextUtils.isEmpty(refund)) {
			refund = "以航空公司最新公布为准。";
		}
		late = ruleInfo.ruleInfo.missedFlightRule;
		if (TextUtils.isEmpty(late)) {
			late = "以航空公司最新公布为准。";
		}

		// 行李
		StringBuilder strItineraryItem = new StringBuilder("");

		List<FlightOffer.BaggageInfo> list = ruleInfo.airPrices.get(0).baggages;

		// Piece counts take precedence over weight. Each line reads like "第1程    A - B : 2 件", or
		// shows the weight and unit instead. A null entry ends the list, and no newline follows
		// the last line.
		for (int i = 0; i < list.size(); i++) {
			FlightOffer.BaggageInfo item = list.get(i);
			if (item == null) {
				break;
			}
			String weight = "";
			if (TextUtils.isEmpty(item.baggagePieces)) {
				weight = item.baggageWeight + " " + item.baggageWeightUnit;
			} else {
				weight = item.baggagePieces + " 件";
			}
			strItineraryItem.append("第").append(String.valueOf(i + 1))
					.append("程    ").append(item.orgCity).append(" - ")
					.append(item.desCity).append(" : ").append(weight);
			if (i != list.size() - 1) {
				strItineraryItem.append("\n");
			}
		}

		// The supplier line appears only when companyName is set. companyInfo is appended unless
		// it is "0" or "1".
		StringBuilder companyStr = new StringBuilder();
		if (!TextUtils.isEmpty(companyName)) {
			companyStr.append("产品供应商：");
			companyStr.append(companyName);
			companyStr.append(" ");
			if (!"0".equals(companyInfo) && !"1".equals(companyInfo)) {
				companyStr.append(companyInfo);
			}
			companyStr.append("\n");
		}

		// 标题，正文
		showMessageDialog("退改签规则",
				companyStr.append("停留规定：")
						.append(stayTime)
						.append("\n更改规定：")
						.append(change).append("\n退票规定：")
						.append(refund).append("\n误机规定：")
						.append(late).append("\n\n行李规定：\n")
						.append(strItineraryItem.toString()).toString());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with RESULT_OK are routed by request code: 104 coupons, 105 contact picker, 201
		// passenger picker.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 104:
				Log.d("IntFlightDetailActivity", "case MODIFY_YOU_HUI_CODE");
				// 返回优惠券
				showCouponView2();
				break;

			case 105:
				if (data != null) {
					String name = data.getStringExtra("name");
					email = data.getStringExtra("email");
					mobile = data.getStringExtra("mobile");
					if (name != null) {
						Log.d("IntFlightDetailActivity", "name>>" + name);
						// Picked names are cut to 30 characters before going into the box.
						if (name.length() > 30) {
							name = name.substring(0, 30);
							Log.d("IntFlightDetailActivity", "name>>>" + name);
						}
					}
					nameEdit.setText(name);

					if (mobile != null) {
						Log.d("IntFlightDetailActivity", ".....mobile"
								+ mobile);
						// Dashes and spaces are removed, then a country prefix is stripped: "+86
						// 138-0000-0000" becomes "+8613800000000", then "13800000000".
						mobile = mobile.replaceAll("-", "");
						mobile = mobile.replaceAll(" ", "");
						if (mobile.startsWith("+86")) {
							mobile = mobile.substring(3);
						}
						if (mobile.startsWith("86")) {
							mobile = mobile.substring(2);
						}
						Log.d("IntFlightDetailActivity", ".....mobile..."
								+ mobile);
					}

					// A picked contact is always shown masked, and the flag becomes "false" so
					// submit uses the stored value, not the box text. An empty value clears the
					// box and restores "true".
					if (!TextUtils.isEmpty(mobile)) {
						phoneEdit.setText(SecureUtils
								.maskPhone(mobile));
						// mobileTypeFlag显示类型 true表示不脱敏，false脱敏
						mobileTypeFlag = "false";
					} else {
						phoneEdit.setText("");
						mobileTypeFlag = "true";
					}

					if (!TextUtils.isEmpty(email)) {
						emailEdit.setText(SecureUtils
								.maskEmail(email));
						// emailTypeFlag显示类型 true表示不脱敏，false脱敏
						emailTypeFlag = "false";
					} else {
						emailEdit.setText("");
						emailTypeFlag = "true";
					}
					// Writes straight into the shared contact info; onSubmitOderClick later
					// replaces it with a new ContactInfo.
					FlightDetailData2.getContactInfo().name = name;
					FlightDetailData2.getContactInfo().mobile = mobile;
					FlightDetailData2.getContactInfo().email = email;
				}
				break;
			case 201:
				if (data != null) {
					// Any ret_reason is a rejection from the picker. The matching message is
					// shown, and the method returns without touching the passenger list or
					// coupons.
					String reason = data.getStringExtra("ret_reason");
					if (reason != null) {
						if (reason.equals("same_name")) {
							FlightDialogs.showAcknowledgeDialog(IntFlightDetailActivity.this,
									"乘机人姓名相同不能一起下单哦");
						} else if (reason.equals("less18_with_less12")) {
							FlightDialogs.showAcknowledgeDialog(IntFlightDetailActivity.this,
									"未满18周岁不能携带儿童乘机");
						} else if (reason.equals("child_restrict_air")) {
							FlightDialogs.showAcknowledgeDialog(IntFlightDetailActivity.this,
									"获取儿童价格失败，如需携带儿童，"
											+ "请返回首页重新查询，查询时请准确填写儿童人数");
						}
						return;
					}
				}
				contactAdapter.replaceData(FlightDetailData2.getPassengers());
				// Coupons are dropped only if they are in use and the discount changed since
				// lastCouponValue was recorded. Insurance counts then follow the new passenger
				// total.
				if (FlightDetailData2.isCouponsUsed()
						&& lastCouponValue != FlightDetailData2.getDiscountAmountValue()) {
					FlightDialogs.showAcknowledgeDialog(this, getString(R.string.jdtravel_coupons_change));
					FlightDetailData2.clearSelectedCoupons();
				}
				showCouponView2();
				lastCouponValue = (int) FlightDetailData2.getDiscountAmountValue();
				updateInsuranceCount();
				break;
			default:
				break;
			}
		} else if (requestCode == 1000) {
			Log.d("IntFlightDetailActivity",
							"NewFillOrderActivity.NewFillOrderResult.EDIT_ADDRESS_SUCCESS");
			parseUserInfo(data);

			if (userInfo != null && userInfo.getUserAddress() != null) {
				UserAddress address = userInfo.getUserAddress();
				// The picked address is copied into the shared extra-services data. The town name
				// and detail are joined into one address string, and the zip gets a fixed default.
				FlightDetailData2.getExtraServices().addressId = Long
						.toString(address.id);
				FlightDetailData2.getExtraServices().name = address.getName();
				FlightDetailData2.getExtraServices().mobile = address
						.getMobile();
				FlightDetailData2.getExtraServices().province = address
						.getProvinceName();
				FlightDetailData2.getExtraServices().city = address
						.getCityName();
				FlightDetailData2.getExtraServices().district = address
						.getCountryName();

				FlightDetailData2.getExtraServices().address = address
						.getTownName() + address.getAddressDetail();
				FlightDetailData2.getExtraServices().zip = "000000";// 默认邮政编码
				userAddress = address;
				addressLayout.setVisibility(View.VISIBLE);
				showAddress(FlightDetailData2.getExtraServices());
			}
		}
	}

	private void parseUserInfo(Intent data) {
		// A null intent leaves userInfo as it was; a failed read is only printed in debug builds.
		if (data != null) {
			try {
				userInfo = (UserInfo) data
						.getParcelableExtra(UserInfo.class
								.getSimpleName());
			} catch (Exception e) {
				if (Log.D)
					e.printStackTrace();
			}
		}
	}

	final void updateDeliveryVisibility() {
		// The address row is shown when the selected delivery option equals one of the two
		// mail-delivery labels or insurance is checked.
		if ("免费邮寄（7-14个工作日）".equals(deliveryPicker.getSelectedId())
				|| "快递到付（2-3个工作日）".equals(deliveryPicker.getSelectedId())
				|| insuranceCheck.isChecked()) {
			deliveryView.setVisibility(View.VISIBLE);
		} else {
			deliveryView.setVisibility(View.GONE);
		}
	}

	private void showAddress(DeliveryInfo2 addressInfo) {
		// An empty name hides the address block. Otherwise the mobile is masked and province,
		// city, district and address are joined without separators.
		if (addressInfo != null && !"".equals(addressInfo.name)) {
			districtName.setText(addressInfo.name
					+ "        "
					+ SecureUtils.maskPhone(addressInfo.mobile));
			StringBuilder addrSb = new StringBuilder();
			addrSb.append(addressInfo.province);
			addrSb.append(addressInfo.city);
			addrSb.append(addressInfo.district);
			addrSb.append(addressInfo.address);
			districtAddr.setText(getString(R.string.jdtravel_district_string_addr, addrSb.toString()));
			districtZip.setText(getString(R.string.jdtravel_district_string_zip, addressInfo.zip));
		} else {
			addressLayout.setVisibility(View.GONE);
		}
	}

	private void requestCouponList() {
		// Requests one page of up to 10000 coupons, with one attempt and 40-second timeouts;
		// CouponListCallback2 handles the reply.
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setHost(Configuration
				.getJDTravelHost());
		httpSetting.setFunctionId("getIntFlightCouponList");
		httpSetting.setNotifyUser(false);
		httpSetting
				.setAttempts(1);
		httpSetting.setReadTimeout(40 * 1000);
		httpSetting.setConnectTimeout(40 * 1000);

		httpSetting
				.putJsonParam("page", "1");
		httpSetting.putJsonParam("pageSize",
				"10000");

		httpSetting.setListener(new CouponListCallback2(this));
		this.getHttpGroupaAsynPool().add(httpSetting);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onItemDeleted(Passenger2 t) {
		// After the removal, the form is refreshed. Coupons in use are dropped with a notice, the
		// baseline discount is re-recorded, and insurance counts and the total follow the new
		// passenger count.
		FlightDetailData2.removePassenger(t);
		refreshFlightInfo();
		if (FlightDetailData2.isCouponsUsed()) {
			FlightDialogs.showAcknowledgeDialog(this, getString(R.string.jdtravel_coupons_change));
			FlightDetailData2.clearSelectedCoupons();
		}
		showCouponView2();
		lastCouponValue = (int) FlightDetailData2.getDiscountAmountValue();
		updateInsuranceCount();
		updatePriceText();
	}

	@Override
	public void onSelectionChanged() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always asks for confirmation and consumes the key. Other keys go to the default
		// handling.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showLeaveDialog("您的订单还没提交，确定离开?");
		} else {

			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	final void showCouponView2() {
		Log.d("IntFlightDetailActivity", "showCouponView().....");
		// CouponViewUpdater runs through post rather than inline.
		post(new CouponViewUpdater(this));
	}

	/*
	 * 请求退改签规则、座席说明与保险信息
	 */
	private void requestExtraInfo() {
		FlightOffer.CabinGroup ruleInfo = FlightDetailData2.getCabinInfo();
		// Issues up to three requests for the current cabin. The rule request needs a ticketRuleRq
		// on the first fare, and the supplier request is keyed by sourceId.
		if (ruleInfo != null) {
			try {
				if (ruleInfo.airPrices != null
						&& ruleInfo.airPrices.get(0) != null
						&& ruleInfo.airPrices.get(0).ticketRuleRq != null) {
					final JSONObjectProxy llBody = new JSONObjectProxy();
					llBody.put("ticketRuleRQ", ruleInfo.airPrices
							.get(0).ticketRuleRq);
					llBody.put("sourceId", ruleInfo.sourceId);
					requestTgqRule(llBody);
				}

				final JSONObjectProxy cBody = new JSONObjectProxy();
				try {
					cBody.put("venderId", ruleInfo.sourceId);
				} catch (JSONException e) {
				}

				requestOuchInfo(cBody);

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Built outside the outer try, so the insurance lookup still runs if the rule or
			// supplier setup throws. Nothing is requested when there is no cabin info.
			final JSONObjectProxy iBody = new JSONObjectProxy();
			try {
				iBody.put("type", "0");
			} catch (JSONException e) {
			}

			requestInsuranceInfo(iBody);
		}

	}

	/**
	 * 保险
	 * 
	 * @param body
	 */
	private void requestInsuranceInfo(JSONObject body) {
		// Insurance lookup: one attempt, 30-second timeouts; InsuranceListCallback handles the
		// reply.
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setHost(Configuration
				.getJDTravelHost());
		httpSetting.setFunctionId("getInsurance");
		httpSetting.setJsonParams(body);
		httpSetting.setNotifyUser(false);
		httpSetting
				.setEffect(1);
		httpSetting.setAttempts(1);
		httpSetting.setReadTimeout(30 * 1000);
		httpSetting.setConnectTimeout(30 * 1000);
		httpSetting.setListener(new InsuranceListCallback(this));
		this.getHttpGroupaAsynPool().add(httpSetting);
	}

	final void updateInsuranceState() {
		ArrayList<Insurance> alist = FlightDetailData2.getSelectedItems();
		// hasInsurance is false only when the list is non-empty and no item is selected; a null or
		// empty list counts as true. With items [unselected, selected], the loop stops at i = 1 <
		// len, so the row stays enabled.
		boolean hasInsurance = false;
		if (alist != null && alist.size() > 0) {
			int len = alist.size();
			int i = 0;
			for (; i < len; i++) {
				Insurance item = alist.get(i);
				if (item != null && item.selected) {
					break;
				}
			}
			if (i == len) {
				hasInsurance = false;
			} else {
				hasInsurance = true;
			}
		} else {
			hasInsurance = true;
		}
		// With no insurance, no invoice is requested. The insurance texts are greyed, the checkbox
		// is hidden and unchecked, and the row is disabled.
		if (!hasInsurance) {
			FlightDetailData2.getExtraServices().needInvoice = "0";
			int disableColor = getResources().getColor(com.weltetia.common.R.color.c_A0A0A0);
			insuranceInvoicesText.setTextColor(disableColor);// 保险/发票
			insuranceInvoicesHead.setTextColor(disableColor);
			insuranceInvoicesTip.setTextColor(disableColor);
			insuranceCheck.setVisibility(View.GONE);// 复选框
			insuranceCheck.setChecked(false);
		} else {
			int tipColor = getResources().getColor(com.weltetia.common.R.color.c_666666);
			insuranceInvoicesText.setTextColor(getResources().getColor(R.color.text_normal_black_color));// 保险/发票
			insuranceInvoicesHead.setTextColor(getResources().getColor(R.color.text_normal_black_color));
			insuranceInvoicesTip.setTextColor(tipColor);
			insuranceCheck.setVisibility(View.VISIBLE);
		}
		insuranceInvoices.setEnabled(hasInsurance);
	}

	final void updatePriceText() {
		// The total is formatted by CalculationUtil before it goes into the price string.
		countAllPrice.setText(getString(R.string.jdtravel_flight_detail_price, CalculationUtil.resultDecimalFormat(FlightDetailData2.getTotalAmount())));
	}

	/*
	 * 获取退改签规则
	 */
	private void requestTgqRule(JSONObject obj) {
		// Rule lookup: unlike the other requests here, errors are shown to the user. One attempt,
		// 40-second timeouts.
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setHost(Configuration
				.getJDTravelHost());
		httpSetting.setFunctionId("getIntTgqRule");
		httpSetting.setJsonParams(obj);
		httpSetting.setNotifyUser(true);
		httpSetting
				.setEffect(1);
		httpSetting.setAttempts(1);
		httpSetting
				.setReadTimeout(40 * 1000);
		httpSetting.setConnectTimeout(40 * 1000);
		httpSetting.setListener(new TgqRuleListener(this));
		this.getHttpGroupaAsynPool().add(httpSetting);
	}

	private void onSubmitOderClick() {
		//增加tag做功能路径
		StringBuilder sb = new StringBuilder();
		if (agreeCheck.isChecked()) {
			sb.append("on_");
		} else {
			sb.append("off_");
		}

		sb.append("国际_");
		if (FlightDetailData2.isSingleTrip()) {// 单程
			sb.append("单程");
		} else {
			sb.append("往返");
		}
		if (!TextUtils.isEmpty(email)) {
			sb.append("_1");
		} else {
			sb.append("_0");
		}
		FlightDetailData2.setOrderTag(sb.toString());

		// Does nothing while the shared data reports loaded or success.
		if (FlightDetailData2.isDataLoaded() ||
				FlightDetailData2.isSuccess()) {
			return;
		}
		// Submit is disabled for one second as a debounce. Each failed check below re-enables it
		// at once.
		submitOrder.setEnabled(false);
		// 1秒后恢复可点击
		post(new Runnable() {
			public void run() {
				submitOrder.setEnabled(true);
			}
		}, 1000);
		// 提交前处理数据合法性校验
		if ("true".equals(mobileTypeFlag)) {
			mobile = BoarderValidator.getText(
					phoneEdit);
		}
		if ("true".equals(emailTypeFlag)) {
			email = BoarderValidator.getText(
					emailEdit);
		}
		// 乘机人信息
		List<Passenger2> alist = FlightDetailData2.getPassengers();

		if (alist.isEmpty()) {
			FlightDialogs.showAcknowledgeDialog(this, "输入信息不完整,乘机人不能为空");
			submitOrder.setEnabled(true);// 再设置为可用
			return;
		}

		// A child price of 0 rejects any passenger list for which
		// FlightDetailData2.hasAnyEligiblePassenger is true.
		if ((int) (FlightDetailData2.getChildPrice()) == 0
				&& FlightDetailData2.hasAnyEligiblePassenger(alist)) {

			FlightDialogs.showAcknowledgeDialog(this, "此价格不支持儿童票购买，请重新选择");
			submitOrder.setEnabled(true);// 再设置为可用
			return;
		}

		/* 乘机人数不能超过余票数量 */
		if (alist.size() > maxBoarder) {
			String limitInfos = FlightNotice.getRemainTicketTip()
					.replace("[jipiao_replace_remainAirTickets]",
							String.valueOf(maxBoarder))
					.replace("[jipiao_replace_remainPsgNum]",
							String.valueOf(maxBoarder));
			FlightDialogs.showAcknowledgeDialog(IntFlightDetailActivity.this,
					limitInfos);
			submitOrder.setEnabled(true);// 再设置为可用
			return;
		}

		/* 乘机人人数大于9 */
		if (alist.size() > 9) {
			FlightDialogs.showAcknowledgeDialog(IntFlightDetailActivity.this,
					FlightNotice.getMaxBoarderTip());
			submitOrder.setEnabled(true);// 再设置为可用
			return;
		}

		// The price popup uses countValidPassengers() as the child count. When it equals the
		// total, the order is rejected as children flying alone.
		if (FlightDetailData2.countValidPassengers() == FlightDetailData2
				.getPassengerCount()) {
			FlightDialogs.showAcknowledgeDialog(this,
					"儿童单独不允许乘机");
			submitOrder.setEnabled(true);// 再设置为可用
			return;
		}

		if (FlightDetailData2
				.violatesCompanionRule(alist)) {
			FlightDialogs.showAcknowledgeDialog(this,
					FlightNotice.getMinorWithChildTip());
			submitOrder.setEnabled(true);// 再设置为可用
			return;
		}

		if (FlightDetailData2.violatesAgeRule(alist)) {
			FlightDialogs.showAcknowledgeDialog(this,
					FlightNotice.getAgeRangeTip());
			submitOrder.setEnabled(true);// 再设置为可用
			return;
		}


		if (BoarderValidator.isEmpty(nameEdit)) {
			showFieldError(nameEdit, "请将联系人信息填写完整");
			submitOrder.setEnabled(true);// 再设置为可用
			return;
		}

		// Length is measured in GBK bytes, where each Chinese character counts as 2 and ASCII as
		// 1. Two Chinese characters (4 bytes) pass and "Tom" (3) fails. The upper limit of 30
		// bytes allows 15 Chinese characters.
		try {
			if (BoarderValidator.getText(nameEdit).getBytes("GBK").length < 4) {
				showFieldError(nameEdit, "输入信息不正确,联系人姓名不能少于4个字符");
				submitOrder.setEnabled(true);// 再设置为可用
				return;
			} else if (BoarderValidator.getText(nameEdit).getBytes("GBK").length > 30) {
				showFieldError(nameEdit, "输入信息不正确,联系人姓名不能超过30个字符");
				submitOrder.setEnabled(true);// 再设置为可用
				return;
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		if (TextUtils.isEmpty(mobile)) {
			showFieldError(phoneEdit, "请将联系人信息填写完整");
			submitOrder.setEnabled(true);// 再设置为可用
			return;
		}
		if (!BoarderValidator.isMobileValid(mobile)) {
			showFieldError(phoneEdit, "输入信息不完整,手机号码不合法");
			submitOrder.setEnabled(true);// 再设置为可用
			return;
		}
		if (TextUtils.isEmpty(email)) {
			showFieldError(emailEdit, "请将联系人信息填写完整");
			submitOrder.setEnabled(true);// 再设置为可用
			return;
		} else if (!BoarderValidator.isEmailValid(email)) {
			showFieldError(emailEdit, "邮箱输入不合法，请重新输入");
			submitOrder.setEnabled(true);// 再设置为可用
			return;
		}

		/* 校验ok的情况下，写入缓存 */
		// 保存缓存当前联系人信息
		TravelPreferences.getInstance().set("name",
				BoarderValidator.getText(nameEdit));
		TravelPreferences.getInstance().set("mobile", mobile);
		TravelPreferences.getInstance().set("email", email);

		// 将显示类型也缓存
		TravelPreferences.getInstance().set("isMobileType",
				mobileTypeFlag);
		TravelPreferences.getInstance().set("isEmailType",
				emailTypeFlag);

		// 校验配送地址信息完整性
		if (FlightDetailData2.getExtraServices() != null) {
			if (FlightDetailData2.getExtraServices().isChecked) {
				if (!BoarderValidator.isDeliveryComplete()) {
					FlightDialogs.showAcknowledgeDialog(IntFlightDetailActivity.this,
							"请将配送地址信息填写完整");
					submitOrder.setEnabled(true);
					return;
				}
			}
		}
		// A new ContactInfo replaces any values the contact picker wrote earlier.
		ContactInfo linkmanBean = new ContactInfo();
		linkmanBean.name = BoarderValidator.getText(nameEdit);
		linkmanBean.mobile = mobile;
		linkmanBean.email = email;
		FlightDetailData2.setContactInfo(linkmanBean);

		// 使用优惠券时先校验支付密码
		if (FlightDetailData2.isCouponsUsed()) {
			if (FlightDetailData2.isInsuranceSelected()) {
				showPayPasswordDialog(null);
			} else {
				showDialog(2002);
			}

		} else {
			orderPresenter.checkCabin();
		}
	}

	private void showFieldError(final EditText editText, String message) {
		// Not cancelable, so the user must press the button, which returns focus to the faulty
		// box.
		final JDDialog dialog = JDDialogFactory.getInstance()
				.createJdDialogWithStyle1(
						IntFlightDetailActivity.this, message,
						"我知道了");
		dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				editText.requestFocus();
			}
		});
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	private void updateInsuranceCount() {
		// Sets every insurance item's count to the passenger count, stopping at the first null
		// item. Row i is insuranceListLayout's child i + 1, so the first child is not an insurance
		// row.
		if (FlightDetailData2.getSelectedItems() == null) {
			return;
		} else {
			int number = FlightDetailData2.getPassengerCount();
			// 遇到空项即停止
			for (int i = 0; i < FlightDetailData2.getSelectedItems()
					.size() && FlightDetailData2.getSelectedItems().get(i) != null; i++) {
				FlightDetailData2.getSelectedItems().get(i).count = number;
				RelativeLayout contentView = (RelativeLayout) insuranceListLayout.getChildAt(i + 1);
				if (contentView != null) {
					TextView count = (TextView) contentView.findViewById(R.id.insurance_count);
					if (count != null) {
						count.setText(String.valueOf(number));
					}
				}
			}
		}
	}

	/**
	 * The current price popup; null when none is showing.
	 */
	PopupWindow pricePopup;

	/**
	 * Restores full window opacity that togglePricePopup dimmed to 0.5 when the popup opened.
	 */
	class PopupDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			TravelRuntime.setWindowAlpha(IntFlightDetailActivity.this, 1.0f);
		}

	}

	private void togglePricePopup(boolean isShow) {
		// Showing always builds a fresh popup from current data; hiding dismisses it and drops the
		// reference.
		if (isShow) {

			View contentView;
			LinearLayout tripLayout;
			LinearLayout itineraryLayout;
			LinearLayout insuranceLayout;
			LinearLayout couponLayout;

			pricePopup = null;
			if (pricePopup == null) {
				contentView = getLayoutInflater().inflate(R.layout.flight_detail_price_popup_window_layout, null);
				pricePopup = new PopupWindow(contentView,
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT,
						true);
				pricePopup.setTouchable(true);
				pricePopup.setOutsideTouchable(true);
				pricePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
				pricePopup.setAnimationStyle(R.style.flight_filter_anim_bottombar);

				pricePopup.getContentView().setFocusableInTouchMode(true);
				pricePopup.getContentView().setFocusable(true);
				// The content view takes focus so Back reaches this key listener. It closes the
				// popup and consumes the key.
				pricePopup.getContentView().setOnKeyListener(new View.OnKeyListener() {
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							if (pricePopup != null) {
								pricePopup.dismiss();
								pricePopup = null;
								return true;
							}
						}
						return false;
					}
				});
				pricePopup.setOnDismissListener(new PopupDismissListener());
				tripLayout = (LinearLayout) contentView.findViewById(R.id.trip_layout);
				insuranceLayout = (LinearLayout) contentView.findViewById(R.id.insurance_layout);
				itineraryLayout = (LinearLayout) contentView.findViewById(R.id.itinerary_layout);
				couponLayout = (LinearLayout) contentView.findViewById(R.id.coupon_layout);

				View tripItemView = getLayoutInflater().inflate(R.layout.flight_detail_price_trip_layout, null);

				TextView tripTypeName = (TextView) tripItemView.findViewById(R.id.trip_type);
				tripTypeName.setVisibility(View.GONE);
				TextView adtPriceName = (TextView) tripItemView.findViewById(R.id.adt_price_text);
				TextView adtNumName = (TextView) tripItemView.findViewById(R.id.adt_num_text);
				TextView adtTaxNameName = (TextView) tripItemView.findViewById(R.id.adt_tax_name_text);
				TextView adtTaxPriceName = (TextView) tripItemView.findViewById(R.id.adt_tax_price_text);
				TextView adtTaxNumName = (TextView) tripItemView.findViewById(R.id.adt_tax_num_text);

				adtTaxNameName.setText("税费");
				adtPriceName.setText(getString(R.string.jdtravel_flight_detail_price, (int) FlightDetailData2.getAdultPrice()));
				// Adult count is the total minus countValidPassengers(): 3 passengers with 1
				// counted gives 2 at the adult price and tax.
				adtNumName.setText(getString(R.string.jdtravel_flight_num, FlightDetailData2.getPassengerCount() - FlightDetailData2.countValidPassengers()));
				adtTaxPriceName.setText(getString(R.string.jdtravel_flight_detail_price, (int) FlightDetailData2.getAdultTax()));
				adtTaxNumName.setText(getString(R.string.jdtravel_flight_num, FlightDetailData2.getPassengerCount() - FlightDetailData2.countValidPassengers()));


				RelativeLayout chdPriceLayout = (RelativeLayout) tripItemView.findViewById(R.id.chd_price_layout);
				RelativeLayout chdTaxLayout = (RelativeLayout) tripItemView.findViewById(R.id.chd_tax_layout);

				if (FlightDetailData2.countValidPassengers() > 0) {
					chdPriceLayout.setVisibility(View.VISIBLE);
					chdTaxLayout.setVisibility(View.VISIBLE);
					TextView chdPriceName = (TextView) tripItemView.findViewById(R.id.chd_price_text);
					TextView chdNumName = (TextView) tripItemView.findViewById(R.id.chd_num_text);
					TextView chdTaxNameName = (TextView) tripItemView.findViewById(R.id.chd_tax_name_text);
					TextView chdTaxPriceName = (TextView) tripItemView.findViewById(R.id.chd_tax_price_text);
					TextView chdTaxNumName = (TextView) tripItemView.findViewById(R.id.chd_tax_num_text);

					chdTaxNameName.setText("税费");
					chdPriceName.setText(getString(R.string.jdtravel_flight_detail_price, (int) FlightDetailData2.getChildPrice()));
					chdNumName.setText(getString(R.string.jdtravel_flight_num, FlightDetailData2.countValidPassengers()));
					chdTaxPriceName.setText(getString(R.string.jdtravel_flight_detail_price, (int) FlightDetailData2.getChildTax()));
					chdTaxNumName.setText(getString(R.string.jdtravel_flight_num, FlightDetailData2.countValidPassengers()));
				} else {
					chdPriceLayout.setVisibility(View.GONE);
					chdTaxLayout.setVisibility(View.GONE);
				}

				tripLayout.addView(tripItemView);

				ArrayList<Insurance> itemList = FlightDetailData2.getSelectedItems();
				if (itemList == null) {
					insuranceLayout.setVisibility(View.GONE);
				} else {
					int count = 0;
					for (int i = 0; i < itemList.size(); i++) {
						Insurance item = itemList.get(i);
						if (item != null && item.selected) {
							count++;
							View itemView = getLayoutInflater().inflate(R.layout.flight_detail_price_item_layout, null);

							TextView insNameName = (TextView) itemView.findViewById(R.id.name_text);
							TextView insPriceName = (TextView) itemView.findViewById(R.id.price_text);
							TextView insNumName = (TextView) itemView.findViewById(R.id.num_text);
							insNameName.setText(item.name);
							insPriceName.setText(getString(R.string.jdtravel_flight_detail_price, item.price));
							// Each selected insurance is counted per passenger per journey, so 3
							// passengers on a round trip show 6.
							insNumName.setText(getString(R.string.jdtravel_flight_num, FlightDetailData2.isSingleTrip() ? FlightDetailData2.getPassengerCount() : FlightDetailData2.getPassengerCount() * 2));
							insNumName.setVisibility(View.VISIBLE);
							insuranceLayout.addView(itemView);
						}
					}
					if (count == 0) {
						insuranceLayout.setVisibility(View.GONE);
					} else {
						insuranceLayout.setVisibility(View.VISIBLE);
					}
				}

				// The mailed itinerary and insurance-reimbursement rows are always listed, at a
				// price of 0.
				View itineraryItemView = getLayoutInflater().inflate(R.layout.flight_detail_price_item_layout, null);
				TextView itineraryNameName = (TextView) itineraryItemView.findViewById(R.id.name_text);
				TextView itineraryPriceName = (TextView) itineraryItemView.findViewById(R.id.price_text);
				itineraryNameName.setText("邮寄行程单");
				itineraryPriceName.setText(getString(R.string.jdtravel_flight_detail_price, 0));

				itineraryLayout.addView(itineraryItemView);


				View reimburseTripItemView = getLayoutInflater().inflate(R.layout.flight_detail_price_item_layout, null);
				TextView reimburseTripNameName = (TextView) reimburseTripItemView.findViewById(R.id.name_text);
				TextView reimburseTripPriceName = (TextView) reimburseTripItemView.findViewById(R.id.price_text);
				reimburseTripNameName.setText("保险报销");
				reimburseTripPriceName.setText(getString(R.string.jdtravel_flight_detail_price, 0));

				itineraryLayout.addView(reimburseTripItemView);

				// The coupon row appears only while coupons are in use and shows the current
				// discount.
				if (FlightDetailData2.isCouponsUsed()) {
					View couponItemView = getLayoutInflater().inflate(R.layout.flight_detail_price_item_layout, null);
					TextView couponNameName = (TextView) couponItemView.findViewById(R.id.name_text);
					TextView couponPriceName = (TextView) couponItemView.findViewById(R.id.price_text);
					couponNameName.setText("优惠券");
					couponPriceName.setText(getString(R.string.jdtravel_flight_detail_coupon_price, FlightDetailData2.getDiscountAmountValue()));

					couponLayout.addView(couponItemView);
					couponLayout.setVisibility(View.VISIBLE);
				} else {
					couponLayout.setVisibility(View.GONE);
				}

				TextView countAllPriceName = (TextView) contentView.findViewById(R.id.count_all_price);
				TextView countBoardSizeName = (TextView) contentView.findViewById(R.id.count_board_size);
				TextView subSeatNumName = (TextView) contentView.findViewById(R.id.sub_seatnum);
				LinearLayout submitOrderName = (LinearLayout) contentView.findViewById(R.id.submit_order);
				LinearLayout showDetailPriceName = (LinearLayout) contentView.findViewById(R.id.show_detail_price);

				countAllPriceName.setText(getString(R.string.jdtravel_flight_detail_price, CalculationUtil.resultDecimalFormat(FlightDetailData2.getTotalAmount())));
				countBoardSizeName.setText(getString(R.string.jdtravel_flight_boarder_num, FlightDetailData2.getPassengerCount()));
				// The remaining-seat hint appears only when maxBoarder fell below 9.
				if (maxBoarder < 9) {
					subSeatNumName.setVisibility(View.VISIBLE);
					subSeatNumName.setText(getString(R.string.jdtravel_flight_left_num, maxBoarder));
				} else {
					subSeatNumName.setVisibility(View.GONE);
				}
				// The popup's own submit button goes through onClick; tapping its total closes the
				// popup.
				submitOrderName.setOnClickListener(this);
				showDetailPriceName.setOnClickListener(priceLayoutClick);

			}

			// 显示window
			TravelRuntime.setWindowAlpha(IntFlightDetailActivity.this, 0.5f);
			// Anchored to the bottom of the page's root view after the window is dimmed.
			pricePopup.showAtLocation((View) findViewById(R.id.detail_current_view), Gravity.BOTTOM, 0, 0);
		} else {
			if (pricePopup != null) {
				pricePopup.dismiss();
				pricePopup = null;
			}
		}
	}

	/**
	 * Closes the price popup when its total bar is tapped.
	 */
	private View.OnClickListener priceLayoutClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			togglePricePopup(false);
		}
	};

	final void showPayPasswordDialog(String warnText) {
		// An empty warning falls back to the default pay-password tip. Any warning other than the
		// virtual-asset prompt is shown in red.
		if (TextUtils.isEmpty(warnText)) {
			warnText = FlightNotice.getPayPasswordTip();
		}

		payPwdDialog = JDDialogFactory.getInstance()
				.createJdDialogWithStyle11(
						IntFlightDetailActivity.this, "请输入支付密码",
						warnText, "忘记密码",
						new PasswordInputListener2(this));
		if (!"您使用了虚拟资产，请进行安全验证".equals(warnText)) {
			payPwdDialog.messageView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_FF0000));
		}
		payPwdDialog.tipLayout.setOnClickListener(new OpenLinkClickListener(this));
		payPwdDialog.setOnDismissListener(new DialogDismissListener6(this));
		payPwdDialog.show();
		// After 500 ms, the password box takes focus and the soft keyboard opens for it, if the
		// input manager is available.
		post(new Runnable() {
			public void run() {
				payPwdDialog.editText.requestFocus();
				if (inputMethodManager != null) {
					inputMethodManager.showSoftInput(
							payPwdDialog.editText, 0);
				}
			}
		}, 500);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// Id 2002 builds the security payment dialog for the order's online amount and function
		// id, with payDialogListener as its password callback.
		case 2002:
			return new SecurityPaymentDialog(
					IntFlightDetailActivity.this, this, 2002,
					FlightDetailData2.getOrderParams().onlineMoney,
					FlightDetailData2.getFunctionId(),
					payDialogListener);
		default:
			return super.onCreateDialog(id);
		}
	}

	final void checkPayPassword(String payPassword) {
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setHost(Configuration
				.getJDTravelHost());
		httpSetting.setFunctionId("checkPayPwdAndErrorTime");
		httpSetting.putJsonParam("pwd", payPassword);
		httpSetting.setNotifyUser(false);
		httpSetting.setAttempts(1);
		httpSetting.setReadTimeout(30 * 1000);
		httpSetting.setConnectTimeout(30 * 1000);
		// The password is stored in the order parameters before the check is sent.
		// PayPasswordVerifyListener handles the reply.
		FlightDetailData2.getOrderParams().paymentPassword = payPassword;
		httpSetting.setListener(new PayPasswordVerifyListener(this));
		this.getHttpGroupaAsynPool().add(httpSetting);
	}

	private void showLeaveDialog(String msg) {
		// Cancel only closes the dialog; confirm closes it and finishes the activity without
		// submitting.
		final JDDialog dialog = JDDialogFactory.getInstance()
				.createJdDialogWithStyle2(this, msg, "取消", "确定");
		dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setOnRightButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				IntFlightDetailActivity.this.finish();
			}
		});
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * A chosen delivery option locks the checkbox checked and disabled and shows the short label
	 * at the same index.
	 */
	class OnDeliveryPickDimesListener implements StringOptionAdapter.OnOptionSelectedListener {
		@Override
		public void onOptionSelected(int position) {
			// 已选择配送选项
			itineraryFeeCheck.setChecked(true);
			itineraryFeeCheck.setEnabled(false);
			itineraryFeeText.setText(itineraryTypesShort[position]);
			itineraryFeeText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the chosen insurance or invoice label in normal colour, then re-evaluates the
	 * delivery-address row.
	 */
	class OnInsurancePickDimesListener implements StringOptionAdapter.OnOptionSelectedListener {
		@Override
		public void onOptionSelected(int position) {
			insuranceInvoicesText.setText(insuranceTypes[position]);
			insuranceInvoicesText.setTextColor(getResources().getColor(R.color.text_normal_black_color));
			updateDeliveryVisibility();
		}
	}
}
