/*
 * Drives the mobile top-up page. An 11-digit number fetches a list of sellable face values, which
 * enable and price the eight fixed tiles, and picking a tile parses its "售价：xx元" text into
 * faceAmount and payAmount. A favourable-info request follows, and the coupon and bean refresh
 * methods recompute payAmount, which is pushed to the host activity's price label and submit
 * button. Submission runs refreshOnShow, an optional similar-number dialog, startPay,
 * submitCharge, an optional password dialog, placeOrder and finally sendSubmitOrder. The number
 * input and its companion views are borrowed from chargeActivity.phoneFragment, so most entry
 * points first check them for null, and asynchronous replies go to listener classes that receive
 * this fragment.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.phonecharge.data.PreferenceStore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.common.phonecharge.game.ChargeUtils;
import com.weltetia.common.phonecharge.model.DxqInfo;
import com.weltetia.common.phonecharge.model.JDBeanInfo;
import com.weltetia.common.phonecharge.model.SkuList;
import com.weltetia.common.phonecharge.model.SubmitOrder;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.Md5Encrypt;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 功能: 电话充值
 */
public class PhoneChargeFragment extends Fragment {

	/**
	 * Host activity, set in onAttach and left null if the host is not a PhoneChargeActivity; it
	 * supplies the price label, submit button, HTTP pool and delayed posting used throughout.
	 */
	PhoneChargeActivity chargeActivity = null;

	/**
	 * Mirrors the submit button's enabled state so it can be saved to preferences while hidden and
	 * restored in onHiddenChanged; each setEnabled on the button in this class is paired with an
	 * assignment to it.
	 */
	boolean submitReady = false;

	/* 数据定义 */
	/** 友情提示 相似手机号*/
	String similarPhoneText = "";

	/** 友情提示 相似记录*/
	String similarRecordText = "";
	/** 首次进入需要初始化 */
	boolean needInit = true;
	/** 面值的售价 */
	double faceAmount = 0.0;
	/** 实际支付的金额 */
	double payAmount = 0.0;
	/** 运营商 */
	String isp = "";
	/** 运营商地区 */
	String area = "";

	/** 用户选择充值的面值 */
	public String selectedAmount = "100";
	/** 选择的面值 */
	public String facePriceText = "100";

	/** 是否选择了某个面值 */
	boolean amountSelected = false;

	String providerName;

	/**
	 * Compared with 0 by pickBestCoupon, pickMinQuotaCoupon and refreshCouponView: when it is 0
	 * and the bean box is checked, those methods leave coupon state untouched. Starting at 1 means
	 * coupons are processed by default.
	 */
	int beanPolicy = 1;
	/** 京豆信息*/
	JDBeanInfo beanInfo = null;
	/** 是否用户有支付密码 */
	boolean hasPayPassword = false;
	/** 支付密码是否锁定*/
	boolean passwordLocked = false;
	String passwordNote = "";
	/** 是否有限制*/
	boolean limitCheckEnabled = false;
	/** 限制内可以直接下单的优惠券金额*/
	String normalCouponLimit = "";
	/** 限制内可以直接下单的优惠券金额*/
	String specialCouponLimit = "";
	/** 限制内可以直接下单的京豆数量-分*/
	String beanLimit = "";
	/** 用户输入的密码 */
	String password = "";
	/** 标记优惠券是否可用 */
	private boolean couponAvailable = true;
	/** 使用的京豆*/
	int usableBeans = 0;
	/**
	 * Reset to "false" on each sendSubmitOrder and set to "true" when the number matches a saved
	 * record; sent as the "contact" parameter.
	 */
	private String contactFlag = "false";
	/**
	 * When true, the next refreshIfNeeded call clears it and re-requests favourable info if a
	 * coupon or beans were in use.
	 */
	boolean returningFromPay = false;
	/**
	 * When true, onValueClicked toggles the soft keyboard away before handling a tile tap.
	 */
	boolean isInputMethodShown = false;

	/* UI定义 */
	// 清空手机号码
	TextView delete_click;
	// 手机号码输入框
	EditText phoneNumberEdit;
	/**
	 * Location label for the number; requestPriceList clears and hides it before each price-list
	 * request.
	 */
	TextView addressValueView;
	/**
	 * Text of the matching record; empty text makes refreshOnShow run the similar-number check,
	 * and submitCharge saves it next to the number in the local history.
	 */
	TextView phoneRecordView;
	// 下拉列表
	JDListView phoneListView;

	// 10元的面值
	TextView value10Text;
	// 10元的售价
	TextView value10Value;
	// 20元的面值
	private TextView value20Text;
	// 20元的售价
	private TextView value20Value;
	// 30元的面值
	private TextView value30Text;
	// 30元的售价
	private TextView value30Value;
	// 50元的面值
	private TextView value50Text;
	// 50元的售价
	private TextView value50Value;
	// 100元的面值
	private TextView value100Text;
	// 100元的售价
	private TextView value100Value;
	// 200元的面值
	private TextView value200Text;
	// 200元的售价
	private TextView value200Value;
	// 300元的面值
	private TextView value300Text;
	// 300元的售价
	private TextView value300Value;
	// 500元的面值
	private TextView value500Text;
	// 500元的售价
	private TextView value500Value;
	// 其他金额
	TextView valueCustomerText;
	// 其他金额
	TextView valueCustomerValue;

	/**
	 * Custom password dialog built by showSafetyPasswordDialog when the password is not locked.
	 */
	Dialog safetyDialog;
	/**
	 * Error line inside safetyDialog, reassigned each time that dialog is built.
	 */
	TextView passwordWrongMessage;

	/**
	 * Coupon row; its enabled state is part of the test for whether a coupon is applied in
	 * submitCharge and placeOrder.
	 */
	RelativeLayout charge_coupon_layout;
	TextView phone_charge_coupon_text;
	TextView phone_charge_bean_text;
	/**
	 * content is hidden by the refresh methods, content1 shows the "N张可用" count and content2 the
	 * applied discount or a status such as "未使用".
	 */
	TextView phone_charge_coupon_content;
	TextView phone_charge_coupon_content1;
	TextView phone_charge_coupon_content2;
	/**
	 * Bean checkbox; its checked state selects the bean payment path and the bean password rule.
	 */
	CheckBox phone_charge_bean_cb;
	private RelativeLayout charge_bean_layout;
	private View pay_line1;
	/**
	 * Arrow image of the coupon row, hidden by resetChargeViews.
	 */
	SimpleDraweeView phone_charge_coupon_array;
	TextView phone_charge_bean_content;
	LinearLayout value10Layout;
	private LinearLayout value20Layout;
	private LinearLayout value30Layout;
	private LinearLayout value50Layout;
	LinearLayout value100Layout;
	private LinearLayout value200Layout;
	private LinearLayout value300Layout;
	private LinearLayout value500Layout;
	LinearLayout valueCustomerLayout;
	private LinearLayout phone_charge_virtual_layout;
	JDDialog passwordDialog;
	/**
	 * Lets the first enableValueViews call skip auto-selection; every later call re-taps the tile
	 * matching selectedAmount.
	 */
	private boolean firstSelection = true;
	/**
	 * Time of the last "请先输入手机号码" toast; onValueClicked shows another only after more than 2000
	 * ms.
	 */
	private Date lastToastTime = null;
	/**
	 * Login state captured when the fragment is constructed; onResume reveals the coupon and bean
	 * area once it turns from logged out to logged in.
	 */
	private boolean wasLoggedIn = LoginUser.hasLogin();
	//标记fragment当前是否隐藏
	private boolean hidden = false;
	/**
	 * Passed to each chargeActivity.setPrice call to address this page's price label.
	 */
	int pageId = 0;
	//键盘显示对象
	InputMethodManager inputMethodManager;
	/** 用户优惠券列表*/
	ArrayList<DxqInfo> allCoupons;
	/** 可用的优惠券列表*/
	ArrayList<DxqInfo> usableCoupons;
	/** 不满足直接使用的优惠券列表*/
	ArrayList<DxqInfo> quotaCoupons;
	/**
	 * Coupon currently applied, set by pickBestCoupon or by the result in onActivityResult; read
	 * for payAmount, the password rule and the payment type.
	 */
	DxqInfo selectedCoupon;
	/**
	 * Coupon with the lowest quota among quotaCoupons, used for the "满N元可用" hint when no coupon is
	 * usable.
	 */
	private DxqInfo minQuotaCoupon;
	/**
	 * Copy of selectedCoupon as pickBestCoupon last left it.
	 */
	DxqInfo displayedCoupon;
	/**
	 * Sellable face values for the current number; cleared by onPhoneChanged and read by
	 * updateValuePrices, which does nothing while it is null.
	 */
	ArrayList<SkuList> skuList;

	/**
	 * Builds the view and wires every tile, coupon and bean control. It expects chargeActivity to
	 * be set by onAttach, since the price and submit calls below use it directly; the submit
	 * button starts disabled at ¥0.00 and only a tile selection or a price search enables it
	 * again.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.lib_phone_charge_phone, container, false);

		//删除输入的号码
		delete_click = (TextView) view.findViewById(R.id.delete_click);
		delete_click.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				phoneNumberEdit.setText("");
			}
		});

		// The number input and its companion views belong to the activity's phoneFragment, so this
		// page reads the same input as that fragment; when they are unavailable here, onResume
		// retries the lookup.
		if (chargeActivity != null && chargeActivity.phoneFragment != null) {
			phoneNumberEdit = chargeActivity.phoneFragment.phoneNumberEdit;
			addressValueView = chargeActivity.phoneFragment.addressValueView;
			phoneRecordView = chargeActivity.phoneFragment.phoneRecordView;
			phoneListView = chargeActivity.phoneFragment.phoneListView;
		}

		// 初始化提交按钮为不可按
		chargeActivity.setPrice(pageId, "\u00a50.00");
		chargeActivity.submitButton.setEnabled(false);
		submitReady = false;

		// Taps on the page background go to HideCouponViewClickListener.
		RelativeLayout popuCloseClick = (RelativeLayout) view.findViewById(R.id.phonecharge_layout);
		popuCloseClick.setOnClickListener(new HideCouponViewClickListener(this));

		phone_charge_coupon_array = (SimpleDraweeView) view.findViewById(R.id.phone_charge_coupon_array);

		phone_charge_virtual_layout = (LinearLayout) view.findViewById(R.id.phone_charge_virtual_layout);

		charge_coupon_layout = (RelativeLayout) view.findViewById(R.id.charge_coupon_layout);
		charge_bean_layout = (RelativeLayout) view.findViewById(R.id.charge_bean_layout);
		pay_line1 = view.findViewById(R.id.pay_line1);

		phone_charge_coupon_text = (TextView) view.findViewById(R.id.phone_charge_coupon_text);
		phone_charge_bean_text = (TextView) view.findViewById(R.id.phone_charge_bean_text);
		phone_charge_coupon_content = (TextView) view.findViewById(R.id.phone_charge_coupon_content);
		phone_charge_coupon_content1 = (TextView) view.findViewById(R.id.phone_charge_coupon_content1);
		phone_charge_coupon_content2 = (TextView) view.findViewById(R.id.phone_charge_coupon_content2);
		phone_charge_bean_content = (TextView) view.findViewById(R.id.phone_charge_bean_content);
		phone_charge_bean_cb = (CheckBox) view.findViewById(R.id.phone_charge_bean_cb);

		charge_coupon_layout.setOnClickListener(new CouponClickListener2(this));

		// The bean box starts disabled; refreshBeanView enables it only for preference case 0.
		phone_charge_bean_cb.setEnabled(false);
		phone_charge_bean_cb.setOnCheckedChangeListener(new BeanCheckedChangeListener(this));

		// The coupon and bean area is shown only to a logged-in user; onResume and onHiddenChanged
		// reveal it later if login happens meanwhile.
		if (LoginUserBase.hasLogin()) {
			phone_charge_virtual_layout.setVisibility(View.VISIBLE);
		} else {
			phone_charge_virtual_layout.setVisibility(View.GONE);
		}
		// initValueViews assigns the tile fields that every selection method uses; it also runs
		// enableValueViews, which on this first pass does not auto-select.
		initValueViews(view);

		// 根据配置控制京豆虚拟入口布局
		if (PhoneChargeActivity.hfJdShowConfig) {
			charge_bean_layout.setVisibility(View.VISIBLE);
			pay_line1.setVisibility(View.VISIBLE);
		} else {
			charge_bean_layout.setVisibility(View.GONE);
			pay_line1.setVisibility(View.GONE);
		}

		resetChargeViews();

		// 号码完整时重新请求面值列表
		if (phoneNumberEdit != null && addressValueView != null && phoneRecordView != null) {
			// Only an 11-digit number counts as complete; if one was typed on the other tab and
			// the tab has switched, the price list is requested at once so the tiles match it.
			String s = phoneNumberEdit.getText().toString().replaceAll(" ", "");
			if (s.length() == 11 && PhoneFlowChargeFragment.isTabSwitched) {
				onPhoneChanged(s);
			}
		}

		return view;
	}

	/**
	 * Each tile gets its own listener class built with this fragment; the layout ids value_10
	 * through value_customer are what onValueClicked switches on.
	 */
	public void initValueViews(View view) {
		value10Layout = (LinearLayout) view.findViewById(R.id.value_10);
		value10Text = (TextView) view.findViewById(R.id.value_10_txt);
		value10Value = (TextView) view.findViewById(R.id.value_10_value);
		value10Layout.setOnClickListener(new PhoneChargeFirstClickListener(this));

		value20Layout = (LinearLayout) view.findViewById(R.id.value_20);
		value20Text = (TextView) view.findViewById(R.id.value_20_txt);
		value20Value = (TextView) view.findViewById(R.id.value_20_value);
		value20Layout.setOnClickListener(new PhoneChargeSecondClickListener(this));

		value30Layout = (LinearLayout) view.findViewById(R.id.value_30);
		value30Text = (TextView) view.findViewById(R.id.value_30_txt);
		value30Value = (TextView) view.findViewById(R.id.value_30_value);
		value30Layout.setOnClickListener(new PhoneChargeThirdClickListener(this));

		value50Layout = (LinearLayout) view.findViewById(R.id.value_50);
		value50Text = (TextView) view.findViewById(R.id.value_50_txt);
		value50Value = (TextView) view.findViewById(R.id.value_50_value);
		value50Layout.setOnClickListener(new PhoneChargeFourthClickListener(this));

		value100Layout = (LinearLayout) view.findViewById(R.id.value_100);
		value100Text = (TextView) view.findViewById(R.id.value_100_txt);
		value100Value = (TextView) view.findViewById(R.id.value_100_value);
		value100Layout.setOnClickListener(new ChargeAmountClickListener(this));

		value200Layout = (LinearLayout) view.findViewById(R.id.value_200);
		value200Text = (TextView) view.findViewById(R.id.value_200_txt);
		value200Value = (TextView) view.findViewById(R.id.value_200_value);
		value200Layout.setOnClickListener(new ChargeButtonClickListener(this));

		value300Layout = (LinearLayout) view.findViewById(R.id.value_300);
		value300Text = (TextView) view.findViewById(R.id.value_300_txt);
		value300Value = (TextView) view.findViewById(R.id.value_300_value);
		value300Layout.setOnClickListener(new ChargeItemClickListener(this));

		value500Layout = (LinearLayout) view.findViewById(R.id.value_500);
		value500Text = (TextView) view.findViewById(R.id.value_500_txt);
		value500Value = (TextView) view.findViewById(R.id.value_500_value);
		value500Layout.setOnClickListener(new ChargeTabClickListener(this));

		valueCustomerLayout = (LinearLayout) view.findViewById(R.id.value_customer);
		valueCustomerText = (TextView) view.findViewById(R.id.value_customer_txt);
		valueCustomerValue = (TextView) view.findViewById(R.id.value_customer_value);
		valueCustomerLayout.setOnClickListener(new ChargeViewClickListener(this));
		// 激活面值列表
		enableValueViews();
	}

	/**
	 * 选择面值
	 * 
	 * @param hasFavourableInfo
	 *            已选面值是否在可售列表中
	 * @param defaultValue
	 *            默认的面值
	 */
	protected void selectAmount(boolean hasFavourableInfo, int defaultValue) {
		// Chooses the face value: the parsed selectedAmount when the caller says it is on sale,
		// otherwise defaultValue. For example "50" with true selects 50, false with defaultValue
		// 20 selects 20, and a default of 0 or any value without a tile falls to the 100 case.
		double amount = 0;

		if (hasFavourableInfo) {
			try {
				// A non-numeric selectedAmount falls back to 100 here.
				amount = Double.parseDouble(selectedAmount);
			} catch (Exception e) {
				if (hasFavourableInfo) {
					facePriceText = "100";
					amount = 100;
				} else {
					amount = 0;
				}
			}
		} else {
			amount = 0;
		}

		String priceValue = "";
		if (amount != 0.0) {
			// The cast drops any fraction, so "35.5" becomes 35, which has no tile and lands in
			// the default case.
			priceValue = (int) amount + "";
		} else {
			priceValue = defaultValue + "";
		}

		switch (Integer.parseInt(priceValue)) {
		case 10:
			clearValueSelection();
			facePriceText = "10";
			value10Layout.setSelected(true);
			priceValue = value10Value.getText().toString();
			break;
		case 20:
			clearValueSelection();
			facePriceText = "20";

			value20Layout.setSelected(true);
			priceValue = value20Value.getText().toString();
			break;
		case 30:
			clearValueSelection();
			facePriceText = "30";

			value30Layout.setSelected(true);
			priceValue = value30Value.getText().toString();
			break;
		case 50:
			clearValueSelection();
			facePriceText = "50";
			value50Layout.setSelected(true);
			priceValue = value50Value.getText().toString();
			break;
		case 100:
			clearValueSelection();
			facePriceText = "100";
			value100Layout.setSelected(true);
			priceValue = value100Value.getText().toString();
			break;
		case 200:
			clearValueSelection();
			facePriceText = "200";

			value200Layout.setSelected(true);
			priceValue = value200Value.getText().toString();
			break;
		case 300:
			clearValueSelection();
			facePriceText = "300";
			value300Layout.setSelected(true);
			priceValue = value300Value.getText().toString();
			break;
		case 500:
			clearValueSelection();
			facePriceText = "500";
			value500Layout.setSelected(true);
			priceValue = value500Value.getText().toString();
			break;
		default:
			clearValueSelection();
			facePriceText = "100";
			value100Layout.setSelected(true);
			priceValue = value100Value.getText().toString();
			break;
		}
		// selectedAmount is overwritten with the tile actually chosen, so a stored value without a
		// tile becomes "100".
		selectedAmount = facePriceText;
		// "售价：xx元"
		try {
			// Strips the 3-character "售价：" prefix and the trailing "元" from the tile's price text,
			// so "售价：98.50元" gives 98.50; text too short or not numeric in between yields 0.
			faceAmount = Float.parseFloat(priceValue.substring(3, priceValue.length() - 1));
		} catch (Exception e) {
			faceAmount = 0;
		}
		// payAmount starts equal to faceAmount; the coupon and bean refresh methods later subtract
		// discounts from it.
		payAmount = faceAmount;

		// Sends the favourable-info query for a logged-in user with a full number, or otherwise
		// writes payAmount to the price label directly.
		refreshFavourableInfo();

		DecimalFormat df = new DecimalFormat("0.00");
		chargeActivity.setPrice(pageId, "¥"+df.format(payAmount));

		// 设置提交按钮为可用
		chargeActivity.submitButton.setEnabled(true);
		submitReady = true;

		// 标记已经选择了面值
		amountSelected = true;

		// The click event carries the face value and index 0, e.g. "50_0", the same format
		// onValueClicked uses with its index.
		StringBuilder builder = new StringBuilder();
		builder.append(facePriceText).append("_").append(0);
		JDMtaUtils.onClickWithPageId(chargeActivity, "Recharge_Amount", chargeActivity.getClass().getName(), builder.toString(), "Charge_HomeMain");
	}

	/**
	 * Deselects all eight fixed tiles; the custom tile is reset to its label with its price hidden
	 * only when it is enabled, so a disabled custom tile keeps its text.
	 */
	final void clearValueSelection() {

		value10Layout.setSelected(false);
		value20Layout.setSelected(false);
		value30Layout.setSelected(false);
		value50Layout.setSelected(false);
		value100Layout.setSelected(false);
		value200Layout.setSelected(false);
		value300Layout.setSelected(false);
		value500Layout.setSelected(false);
		if (valueCustomerLayout.isEnabled()) {
			valueCustomerLayout.setSelected(false);
			valueCustomerText.setText(getResources().getString(R.string.lib_phone_charge_customer));
			valueCustomerValue.setVisibility(View.GONE);
		}
	}

	/**
	 * Handles a tile tap by view id: fixed tiles select themselves and set facePriceText, while
	 * the custom tile opens the amount dialog and returns before the click event and price work.
	 * index goes into the click event; enableValueViews passes 0.
	 */
	public void onValueClicked(View v, int index) {
		if (phoneNumberEdit == null || addressValueView == null || phoneRecordView == null) {
			ToastUtils.showToastInCenter(chargeActivity, "系统异常，请退出应用重试");
			return;
		}
		// Hides the keyboard so the price area is visible after the tap.
		if(isInputMethodShown){
			((InputMethodManager) chargeActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// Spaces are removed before the emptiness test; only emptiness is checked, so a partial
		// number still takes the pricing branch below.
		String editString = phoneNumberEdit.getText().toString().replaceAll(" ", "");
		String priceValue ="";

		switch (v.getId()) {
		case R.id.value_10:
			priceValue = value10Value.getText().toString();
			amountSelected = true;

			clearValueSelection();
			facePriceText = "10";
			value10Layout.setSelected(true);

			break;
		case R.id.value_20:
			priceValue = value20Value.getText().toString();
			amountSelected = true;

			clearValueSelection();
			facePriceText = "20";
			value20Layout.setSelected(true);
			break;
		case R.id.value_30:
			priceValue = value30Value.getText().toString();
			amountSelected = true;

			clearValueSelection();
			facePriceText = "30";
			value30Layout.setSelected(true);
			break;
		case R.id.value_50:
			priceValue = value50Value.getText().toString();
			amountSelected = true;

			clearValueSelection();
			facePriceText = "50";
			value50Layout.setSelected(true);
			break;
		case R.id.value_100:
			priceValue = value100Value.getText().toString();
			amountSelected = true;

			clearValueSelection();
			facePriceText = "100";
			value100Layout.setSelected(true);
			break;
		case R.id.value_200:
			priceValue = value200Value.getText().toString();
			amountSelected = true;

			clearValueSelection();
			facePriceText = "200";
			value200Layout.setSelected(true);
			break;
		case R.id.value_300:
			priceValue = value300Value.getText().toString();
			amountSelected = true;

			clearValueSelection();
			facePriceText = "300";
			value300Layout.setSelected(true);
			break;
		case R.id.value_500:
			priceValue = value500Value.getText().toString();
			amountSelected = true;

			clearValueSelection();
			facePriceText = "500";
			value500Layout.setSelected(true);
			break;
		case R.id.value_customer:
			amountSelected = false;

			showCustomAmountDialog(editString);

			return;
		}

		StringBuilder builder = new StringBuilder();
		builder.append(facePriceText).append("_").append(index);
		JDMtaUtils.onClickWithPageId(chargeActivity, "Recharge_Amount", chargeActivity.getClass().getName(), builder.toString(), "Charge_HomeMain");

		selectedAmount = facePriceText;

		// 如果是没有输入手机号，选择了面值
		if (TextUtils.isEmpty(editString)) {
			// Without a number the tap keeps its selection but is not priced. The reminder toast
			// appears at most once per 2000 ms (a tap 1500 ms after the last toast is silent, one
			// 2500 ms after shows it), never while hidden though the timestamp still advances, and
			// the submit button is disabled.
			Date now = new Date();
			if (lastToastTime == null) {
				lastToastTime = now;
				if (!hidden) {
					ToastUtils.showToastInCenter(chargeActivity, "请先输入手机号码");
				}
			} else {
				long diff = now.getTime() - lastToastTime.getTime();
				if (diff > 2000L) {
					lastToastTime = now;
					if (!hidden) {
						ToastUtils.showToastInCenter(chargeActivity, "请先输入手机号码");
					}
				}
			}

			// The chosen face value's price configuration is requested even without a number.
			queryPriceConfig(facePriceText);

			if (phoneListView != null) {
				phoneListView.setVisibility(View.GONE);
			}
			chargeActivity.submitButton.setEnabled(false);
			submitReady = false;
		} else {
			// "售价：xx元"
			try {
				// Same price-text parsing as in selectAmount: "售价：19.80元" gives 19.80, anything
				// unparsable gives 0.
				faceAmount = Float.parseFloat(priceValue.substring(3, priceValue.length() - 1));
			} catch (Exception e) {
				faceAmount = 0;
			}
			payAmount = faceAmount;

			refreshFavourableInfo();

			DecimalFormat df = new DecimalFormat("0.00");
			chargeActivity.setPrice(pageId, "¥"+df.format(payAmount));

			// 设置提交按钮为可用
			chargeActivity.submitButton.setEnabled(true);
			submitReady = true;
		}
	}

	/**
	 * 组织并显示自定义金额对话框
	 * @param phoneNumberString
	 */
	private void showCustomAmountDialog(final String phoneNumberString) {

		// The dialog's edit field is watched by AmountInputWatcher and read by the confirm
		// listener together with the number passed in; the right-hand 确定 button confirms and the
		// left 取消 button has its own listener holding this dialog.
		View view = View.inflate(chargeActivity, R.layout.lib_phone_charge_customer_view_ty, null);

		final JDDialog customAlertDialog = JDDialogFactory.getInstance()
				.createJdDialogWithStyle9(chargeActivity, "自定义金额", null, view, "取消", "确定");

		final EditText customEdit = (EditText) view.findViewById(R.id.charge_customer_edit);
		customEdit.addTextChangedListener(new AmountInputWatcher(this, customEdit));

		customAlertDialog.setOnLeftButtonClickListener(new DialogDismissShowKeyboardListener(this, customAlertDialog));
		customAlertDialog.setOnRightButtonClickListener(new ChargeValueConfirmListener(this, customAlertDialog, customEdit, phoneNumberString));
		customAlertDialog.setCanceledOnTouchOutside(true);
		// A tap outside closes the dialog; right after show a runnable for the edit field is
		// posted with a 500 ms delay so it runs once the dialog is on screen.
		customAlertDialog.show();
		// 对话框显示后延时处理输入框
		chargeActivity.post(new ShowSoftInputRunnable(this, customEdit), 500);
	}

	/**
	 * 根据可售面值列表更新各面值的售价
	 */
	final void updateValuePrices() {
		// Enables and prices each fixed tile whose label ("N元") matches a flagged entry in
		// skuList; tiles not in the list are left as they were. needListen records whether the
		// current selectedAmount is among those on sale, and autoSkuId the face value of the first
		// flagged match in list order, used when it is not.
		double payV = 0.0f;

		try {
			payV = Double.parseDouble(selectedAmount);
		} catch (Exception e) {
			payV = 0.0f;
		}

		// A null list means no reply for the current number yet, so nothing is enabled or
		// selected.
		if (skuList != null) {

			int autoSkuId = 0;// 自动选中第一个值
			boolean needListen = false;// 当前选中的面值是否可售
			int orderIndex = 0;
			for (int i = 0; i < skuList.size(); i++) {
				if (skuList.get(i).flag && value10Text.getText().equals((skuList.get(i).facePrice) + "元")) {
					// jdPrice is split into quotient and remainder by 100 with a leading zero for
					// single-digit cents: with whole hundredths, 9805 gives "98" + "." + "0" + "5"
					// = "98.05", then formatted to two decimals in the "售价：…元" text that
					// selectAmount parses back.
					String pay = (skuList.get(i).jdPrice) / 100 + "." + ((skuList.get(i).jdPrice) % 100 < 10 ? "0" : "") + (skuList.get(i).jdPrice) % 100;

					DecimalFormat df = new DecimalFormat("0.00");
					value10Layout.setEnabled(true);
					value10Text.setEnabled(true);
					value10Value.setEnabled(true);
					value10Value.setVisibility(View.VISIBLE);
					value10Value.setText("售价：" + df.format(Double.parseDouble(pay)) + "元");

					if (payV == 10.0) {
						needListen = true;
					}

					if (orderIndex == 0) {
						autoSkuId = 10;
					}

					orderIndex++;
				}

				if (skuList.get(i).flag && value20Text.getText().equals((skuList.get(i).facePrice) + "元")) {
					String pay = (skuList.get(i).jdPrice) / 100 + "." + ((skuList.get(i).jdPrice) % 100 < 10 ? "0" : "") + (skuList.get(i).jdPrice) % 100;

					DecimalFormat df = new DecimalFormat("0.00");
					value20Layout.setEnabled(true);
					value20Text.setEnabled(true);
					value20Value.setEnabled(true);
					value20Value.setVisibility(View.VISIBLE);
					value20Value.setText("售价：" + df.format(Double.parseDouble(pay)) + "元");

					if (payV == 20.0) {
						needListen = true;
					}

					if (orderIndex == 0) {
						autoSkuId = 20;
					}

					orderIndex++;
				}

				if (skuList.get(i).flag && value30Text.getText().equals((skuList.get(i).facePrice) + "元")) {
					String pay = (skuList.get(i).jdPrice) / 100 + "." + ((skuList.get(i).jdPrice) % 100 < 10 ? "0" : "") + (skuList.get(i).jdPrice) % 100;

					DecimalFormat df = new DecimalFormat("0.00");
					value30Layout.setEnabled(true);
					value30Text.setEnabled(true);
					value30Value.setEnabled(true);
					value30Value.setVisibility(View.VISIBLE);
					value30Value.setText("售价：" + df.format(Double.parseDouble(pay)) + "元");

					if (payV == 30.0) {
						needListen = true;
					}

					if (orderIndex == 0) {
						autoSkuId = 30;
					}

					orderIndex++;
				}

				if (skuList.get(i).flag && value50Text.getText().equals((skuList.get(i).facePrice) + "元")) {
					String pay = (skuList.get(i).jdPrice) / 100 + "." + ((skuList.get(i).jdPrice) % 100 < 10 ? "0" : "") + (skuList.get(i).jdPrice) % 100;

					DecimalFormat df = new DecimalFormat("0.00");
					value50Layout.setEnabled(true);
					value50Text.setEnabled(true);
					value50Value.setEnabled(true);
					value50Value.setVisibility(View.VISIBLE);
					value50Value.setText("售价：" + df.format(Double.parseDouble(pay)) + "元");

					if (payV == 50.0) {
						needListen = true;
					}

					if (orderIndex == 0) {
						autoSkuId = 50;
					}

					orderIndex++;
				}

				if (skuList.get(i).flag && value100Text.getText().equals((skuList.get(i).facePrice) + "元")) {
					String pay = (skuList.get(i).jdPrice) / 100 + "." + ((skuList.get(i).jdPrice) % 100 < 10 ? "0" : "") + (skuList.get(i).jdPrice) % 100;

					DecimalFormat df = new DecimalFormat("0.00");
					value100Layout.setEnabled(true);
					value100Text.setEnabled(true);
					value100Value.setEnabled(true);
					value100Value.setVisibility(View.VISIBLE);
					value100Value.setText("售价：" + df.format(Double.parseDouble(pay)) + "元");

					if (orderIndex == 0) {
						autoSkuId = 100;
					}

					orderIndex++;
					// An amount that is not a number (0.0 here) falls back to 100 in selectAmount.
					if (payV == 100.0 || payV == 0.0) {
						needListen = true;
					}
				}

				if (skuList.get(i).flag && value200Text.getText().equals((skuList.get(i).facePrice) + "元")) {
					String pay = (skuList.get(i).jdPrice) / 100 + "." + ((skuList.get(i).jdPrice) % 100 < 10 ? "0" : "") + (skuList.get(i).jdPrice) % 100;

					DecimalFormat df = new DecimalFormat("0.00");
					value200Layout.setEnabled(true);
					value200Text.setEnabled(true);
					value200Value.setEnabled(true);
					value200Value.setVisibility(View.VISIBLE);
					value200Value.setText("售价：" + df.format(Double.parseDouble(pay)) + "元");

					if (payV == 200.0) {
						needListen = true;
					}

					if (orderIndex == 0) {
						autoSkuId = 200;
					}

					orderIndex++;
				}

				if (skuList.get(i).flag && value300Text.getText().equals((skuList.get(i).facePrice) + "元")) {
					String pay = (skuList.get(i).jdPrice) / 100 + "." + ((skuList.get(i).jdPrice) % 100 < 10 ? "0" : "") + (skuList.get(i).jdPrice) % 100;

					DecimalFormat df = new DecimalFormat("0.00");
					value300Layout.setEnabled(true);
					value300Text.setEnabled(true);
					value300Value.setEnabled(true);
					value300Value.setVisibility(View.VISIBLE);
					value300Value.setText("售价：" + df.format(Double.parseDouble(pay)) + "元");

					if (payV == 300.0) {
						needListen = true;
					}

					if (orderIndex == 0) {
						autoSkuId = 300;
					}

					orderIndex++;
				}

				if (skuList.get(i).flag && value500Text.getText().equals((skuList.get(i).facePrice) + "元")) {
					String pay = (skuList.get(i).jdPrice) / 100 + "." + ((skuList.get(i).jdPrice) % 100 < 10 ? "0" : "") + (skuList.get(i).jdPrice) % 100;

					DecimalFormat df = new DecimalFormat("0.00");
					value500Layout.setEnabled(true);
					value500Text.setEnabled(true);
					value500Value.setEnabled(true);
					value500Value.setVisibility(View.VISIBLE);
					value500Value.setText("售价：" + df.format(Double.parseDouble(pay)) + "元");

					if (payV == 500.0) {
						needListen = true;
					}

					if (orderIndex == 0) {
						autoSkuId = 500;
					}

					orderIndex++;
				}
			}

			// Example: selectedAmount "50" with 50 on sale keeps 50; if 50 is not on sale and the
			// list's first flagged entry is 30, 30 is selected; with no flagged match autoSkuId
			// stays 0 and selectAmount falls back to 100.
			selectAmount(needListen, autoSkuId);
		}

	}

	/**
	 * 查询价格
	 *
	 * @param amount
	 *            金额
	 */
	final void searchPrice(String amount, String realPhone) {
		// Requests the price of one face value for the number and does nothing until the
		// price-list reply has filled isp and area. The submit button is enabled before the reply
		// arrives.
		if (TextUtils.isEmpty(amount) || "".equals(isp) || "".equals(area)) {
			return;
		}

		// 设置提交按钮为可用
		chargeActivity.submitButton.setEnabled(true);
		submitReady = true;

		HttpSetting setting = new HttpSetting();

		setting.setHost(Configuration.getVirtualHost());
		setting.setFunctionId("searchPczPrice");
		setting.putJsonParam("facePrice", amount);
		setting.putJsonParam("mobile", ChargeMobileUtils.encodeMobile(realPhone));

		// type "2" marks the custom tile, "1" a fixed tile; sendSubmitOrder uses the same rule.
		if (valueCustomerLayout.isSelected()) {
			setting.putJsonParam("type", "2");
		} else {
			setting.putJsonParam("type", "1");
		}
		// Connect timeout of two minutes, 2 * 60 * 1000 = 120000 ms.
		setting.setConnectTimeout(2 * 60 * 1000);
		setting.setOnTouchEvent(false);
		setting.setEffect(1);
		setting.setListener(new PhoneChargeRequestListener(this));

		chargeActivity.getHttpGroupaAsynPool().add(setting);

	}

	/**
	 * For a logged-in user with an 11-digit number this only sends queryPczFavourableInfo, leaving
	 * the price display to the reply handler. Otherwise it writes the current payAmount to the
	 * page price and the custom tile's price text. A logged-in user with a partial number gets
	 * neither.
	 */
	final void refreshFavourableInfo() {

		// 判断用户是否已登录
		if (LoginUser.hasLogin() && phoneNumberEdit != null) {
			String currentPhone = phoneNumberEdit.getText().toString();
			currentPhone = currentPhone.replaceAll(" ", "");

			if (currentPhone.length() == 11 && !TextUtils.isEmpty(currentPhone)) {

				HttpSetting setting = new HttpSetting();

				setting.setHost(Configuration.getVirtualHost());
				setting.setFunctionId("queryPczFavourableInfo");
				setting.putJsonParam("mobile", ChargeMobileUtils.encodeMobile(currentPhone.replaceAll(" ", "")));
				setting.setConnectTimeout(2 * 60 * 1000);
				setting.setEffect(1);
				setting.setListener(new PhoneChargeCouponListener(this));

				chargeActivity.getHttpGroupaAsynPool().add(setting);

			}
		} else {
			DecimalFormat df = new DecimalFormat("0.00");
			chargeActivity.setPrice(pageId, "¥"+df.format(payAmount));


			valueCustomerValue.setText("售价：" + df.format(payAmount) +"元");
		}
	}

	/**
	 * 主动查询
	 * @param newPhone
	 */
	public void onPhoneChanged(final String newPhone) {
		// An empty selectedAmount is restored from facePriceText so the next price list can
		// reselect the same tile, and skuList is cleared so the previous number's prices are not
		// applied.
		if (TextUtils.isEmpty(selectedAmount)) {
			selectedAmount = facePriceText;
		}

		skuList = null;

		if (phoneNumberEdit != null && addressValueView != null && phoneRecordView != null) {

			requestPriceList(newPhone);

		}
	}

	/**
	 * 判断手机号是否相似
	 * @param currentPhone
	 */
	@TargetApi(Build.VERSION_CODES.ECLAIR)
	private void checkSimilarPhone(final String currentPhone) {

		// Decides whether to pay directly or warn first. It pays at once when there are no
		// records, when the number equals the bound number, or when it is already in the local
		// history. Otherwise the first record differing in exactly one digit shows the
		// similar-number dialog at once; failing that the first record differing in two digits is
		// used, and with no close record the unfamiliar-number dialog appears.
		int recordCount = PhoneFlowChargeFragment.phoneRecordList != null ? PhoneFlowChargeFragment.phoneRecordList.size() : 0;
		if (recordCount == 0) {
			startPay();
		} else {

			String phoneNumber = currentPhone.replaceAll(" ", "");

			Log.d("PhoneChargeFragment", "getSimilarPhoneNumber() phoneNumber=" + phoneNumber);

			// 与登录绑定的一样的号码
			if (phoneNumber.equals(PhoneFlowChargeFragment.boundPhone)) {
				startPay();
			} else {

				PhoneFlowChargeFragment.list = PhoneFlowChargeFragment.getHistoryPhoneList(chargeActivity);

				if (PhoneFlowChargeFragment.list != null && PhoneFlowChargeFragment.list.size() > 0) {

					int cacheCount = PhoneFlowChargeFragment.list.size();

					for (int i = 0; i < cacheCount; i++) {

						// History entries are saved by submitCharge as "number|record"; only the
						// part before the first pipe is compared, and an entry without a pipe
						// leaves number empty so it cannot match.
						String pn = PhoneFlowChargeFragment.list.get(i);
						String number = "";
						int indexPipe = pn.indexOf("|");

						if (indexPipe >= 0) {
							number = pn.substring(0, indexPipe);
							String name = pn.substring(indexPipe + 1, pn.length());
							indexPipe = name.indexOf("|");

							if (indexPipe >= 0) {
								name = name.substring(0, indexPipe);
							}
						}
						if (phoneNumber.equals(number)) {
							startPay();
							return;
						}
					}

				}

				Log.d("PhoneChargeFragment", "getSimilarPhoneNumber new Thread() phoneNumber=" + phoneNumber);

				List<Integer> diffList = null;

				List<List<Integer>> diffLists = new ArrayList<List<Integer>>();
				List<String> keyLists = new ArrayList<String>();

				if (PhoneFlowChargeFragment.phoneRecordList != null && PhoneFlowChargeFragment.phoneRecordList.size() > 0) {

					for (HashMap<String, String> map : PhoneFlowChargeFragment.phoneRecordList) {

						String number = map.get("phonenumber");
						String name = map.get("phonename");

						diffList = findSimilarDigits(phoneNumber, number);
						if (diffList != null && diffList.size() > 0) {

							if (diffList.size() == 1) {

								Log.d("PhoneChargeFragment", "new Thread() max number=" + number);
								showSimilarConfirmToast(phoneNumber, number, name, diffList);
								return;
							}

							diffLists.add(diffList);

							keyLists.add(number + "_" + name);

						}
					}
				}

				if (diffLists.size() > 0) {
					diffList = diffLists.get(0);

					if (keyLists.size() > 0) {
						String[] result = keyLists.get(0).split("_");
						if (result.length > 1) {
							Log.d("PhoneChargeFragment", "new Thread() min number=" + result[0]);
							showSimilarConfirmToast(phoneNumber, result[0], result[1], diffList);
						}
					}
				} else {

					showStrangeConfirmToast(phoneNumber);
				}
			}
		}
	}

	/**
	 * A logged-out user goes through the login runnable first. When the chosen coupon's discount
	 * exceeds faceAmount and beans are not used, for example a 20-yuan coupon on a 10-yuan sale
	 * price, a confirmation dialog comes first; otherwise submitCharge runs.
	 */
	final void startPay() {

		// 判断用户是否已登录
		if (!LoginUserBase.hasLogin()) {
            LoginUser.getInstance().executeLoginRunnable(chargeActivity, new PhoneChargeClickRunnable2(this));
		} else {

			if (selectedCoupon != null &&
					faceAmount < selectedCoupon.discount && !phone_charge_bean_cb.isChecked()) {
				// 面值小于优惠券的值
				showValueChargeDialog();
			} else {
				submitCharge();
			}
		}
	}

	/**
	 * 更新优惠券列表
	 */
	final void updateCouponLists() {
		// Splits allCoupons into those usable for the current faceAmount and number and those that
		// are not, using the parser's filters, so it must run after faceAmount changes. With no
		// coupons both lists become empty rather than null; nothing changes while the number input
		// is unavailable.
		if (phoneNumberEdit != null) {

			String currentPhone = phoneNumberEdit.getText().toString().replaceAll(" ", "");

			if (allCoupons != null && allCoupons.size() > 0) {
				// 更新可用的优惠券列表
				usableCoupons = new ArrayList<DxqInfo>(
						PhoneChargeJsonParser.filterAvailableDxq(allCoupons, faceAmount, currentPhone));
				quotaCoupons = new ArrayList<DxqInfo>(
						PhoneChargeJsonParser.filterUnavailableDxq(allCoupons, faceAmount, currentPhone));
			} else {
				usableCoupons = new ArrayList<DxqInfo>();
				quotaCoupons = new ArrayList<DxqInfo>();
			}
		}
	}

	/**
	 * Matches by coupon id, so an equal coupon held in a different object still counts as usable.
	 */
	final boolean isUsableCoupon(final DxqInfo coupon) {
		if (coupon != null && usableCoupons != null && usableCoupons.size() > 0) {
			for (final DxqInfo c : usableCoupons) {
				if (coupon.id.equals(c.id)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 挑出立即可用的最佳优惠券
	 */
	final void pickBestCoupon() {
		// Picks the largest discount not above faceAmount, preferring couponType 1 on equal
		// discounts. An over-value starting coupon is replaced by the first one that fits. Example
		// with faceAmount 15 and discounts [20, 10, 12]: start 20, 20 skipped, 10 replaces it, 12
		// beats 10, result 12. If nothing fits, selectedCoupon ends null and couponAvailable
		// false; an empty list leaves displayedCoupon unchanged.
		if (phone_charge_bean_cb.isChecked() && beanPolicy == 0) {
			// 已勾选京豆且 beanPolicy 为 0 时不处理
		} else {

			selectedCoupon = null;
			couponAvailable = true;

			if (usableCoupons != null && usableCoupons.size() > 0) {
				// 有可用的优惠券
				selectedCoupon = usableCoupons.get(0);

				for (final DxqInfo tmpCoupon : usableCoupons) {
					if (tmpCoupon.discount > faceAmount) {
						continue;
					}

					// 当前选中的优惠券面额超过售价
					if (selectedCoupon.discount > faceAmount) {
						// 选择当前信息
						selectedCoupon = tmpCoupon;
					}

					if (tmpCoupon.discount > selectedCoupon.discount) {
						// 优惠面额超过当前优惠券的面额，选取较大的
						selectedCoupon = tmpCoupon;
					} else if (tmpCoupon.discount == selectedCoupon.discount) {
						// 优惠券金额的相同
						if (selectedCoupon.couponType != 1 && tmpCoupon.couponType == 1) {
							selectedCoupon = tmpCoupon;
						}
					}
				}

				if (selectedCoupon.discount > faceAmount) {
					// 优惠券的面额超过面值
					selectedCoupon = null;
					couponAvailable = false;
				}
				displayedCoupon = selectedCoupon;
			}

		}
	}

	/**
	 * Keeps the coupon with the smallest quota; on ties the earlier one stays, so quotas [100, 50,
	 * 50] give the first 50.
	 */
	final void pickMinQuotaCoupon() {
		if (phone_charge_bean_cb.isChecked() && beanPolicy == 0) {
			// 已勾选京豆且 beanPolicy 为 0 时不处理
		} else {
			minQuotaCoupon = null;

			if (quotaCoupons != null && quotaCoupons.size() > 0) {
				minQuotaCoupon = quotaCoupons.get(0);

				for (DxqInfo tmpCoupon : quotaCoupons) {
					if (tmpCoupon.quota < minQuotaCoupon.quota) {
						minQuotaCoupon = tmpCoupon;
					}
				}
			}
		}
	}

	/**
	 * Rebuilds the coupon row and adjusts payAmount from selectedCoupon and minQuotaCoupon as left
	 * by the two pick methods. It unchecks the bean box, so this path applies a coupon without
	 * beans. Example: faceAmount 98.50 with a 10 coupon shows "-¥10.00" in red and sets payAmount
	 * to 88.50; a coupon above faceAmount leaves payAmount unchanged and the label empty.
	 */
	final void refreshCouponView() {
		phone_charge_coupon_content2.setTextColor(getResources().getColor(R.color.phone_charge_virtual_content_color_bg));
		
		if (phone_charge_bean_cb.isChecked() && beanPolicy == 0) {
			// 已勾选京豆且 beanPolicy 为 0 时不处理
			return;
		}

		phone_charge_bean_cb.setChecked(false);

		String couponText = "";

		// With no coupons at all, the pay amount is the sale price.
		if (allCoupons == null || allCoupons.size() == 0) {
			// 根本没有优惠券
			payAmount = faceAmount;
			selectedCoupon = null;
		} else {
			// 现在有优惠券
			if (selectedCoupon != null) {
				// 有可用的优惠券
				if (selectedCoupon.discount > faceAmount) {
					// 优惠券的优惠金额大于面值
					couponText = "";
				} else {
					// 使用此优惠券
					couponText = "-" + "¥" + (int) selectedCoupon.discount + ".00";
					phone_charge_coupon_content2.setTextColor(0xfff23030); //红字

					try {
						payAmount = faceAmount - (double) selectedCoupon.discount;

						if (payAmount <= 0.0) {
							payAmount = 0.0;
						}
					} catch (Exception e) {
					}

				}
			} else if (selectedCoupon == null && !couponAvailable) {
				// 有优惠券，但是没有可用的优惠券
				couponText = "未使用";
			}
		}

		charge_coupon_layout.setEnabled(true);

		// The count line appears only when some coupon is usable; otherwise the lowest-quota hint
		// such as "满50元可用" or "无可用" is shown.
		if (usableCoupons != null && usableCoupons.size() > 0) {
			phone_charge_coupon_content1.setVisibility(View.VISIBLE);
			phone_charge_coupon_content1.setText(usableCoupons.size() + "张可用");
			phone_charge_coupon_content2.setText(couponText);
		} else {
			phone_charge_coupon_content1.setVisibility(View.GONE);

			if (minQuotaCoupon == null) {
				phone_charge_coupon_content2.setText("无可用");
			} else {
				phone_charge_coupon_content2.setText("满" + (int) minQuotaCoupon.quota + "元可用");
			}
		}
		
		
		phone_charge_coupon_content.setVisibility(View.GONE);
		phone_charge_coupon_content2.setVisibility(View.VISIBLE);
	}

	/**
	 * hasPreference selects the bean row state: 0 usable, 1 none, 2 face value below
	 * beanInfo.minMoney, 3 daily limit reached; any other value leaves the text as it was. Without
	 * beanInfo it is forced to 1, so cases 2 and 3 always have beanInfo. usableBeans is recomputed
	 * first so the text matches the current faceAmount.
	 */
	final void refreshBeanView(int hasPreference) {
		if (beanInfo == null) {
			phone_charge_bean_cb.setEnabled(false);
			// 无京豆优惠
			hasPreference = 1;
		}
		computeUsableBeans();

		// 按钮禁用
		phone_charge_bean_cb.setEnabled(false);
		StringBuilder strBean = new StringBuilder();
		switch (hasPreference) {
		case 0:// 有京豆优惠
			phone_charge_bean_cb.setEnabled(true);
			charge_bean_layout.setEnabled(true);
			
			DecimalFormat df = new DecimalFormat("0.00");
			// The display converts at 100 beans per yuan: 250 beans show as "抵2.50元", and when
			// checked payAmount becomes faceAmount minus 2.50.
			String beanValue = df.format(usableBeans / 100.0f);
			strBean.append("可用");
			if (phone_charge_bean_cb.isChecked()) {
				// The checked state wraps the numbers in font tags, rendered by Html.fromHtml
				// below.
				strBean.append("<font color='#f15353'>").append(usableBeans).append("</font>").append("京豆").append(" ");
				strBean.append("抵").append("<font color='#f15353'>").append(beanValue).append("</font>").append("元");
				
				// 扣除京豆之后的实际支付金额
				payAmount = faceAmount - ((double) usableBeans) / 100.0;

			} else {
				strBean.append(usableBeans).append("京豆").append(" ");
				strBean.append("抵").append(beanValue).append("元");
			}
			phone_charge_bean_content.setText(Html.fromHtml(strBean.toString()));


			break;
		case 1:// 无京豆优惠
			charge_bean_layout.setEnabled(false);
			phone_charge_bean_content.setText("无可用");
			break;
		case 2:// 不满足最小充值面值
			charge_bean_layout.setEnabled(false);
			strBean.append("充值").append(beanInfo.minMoney).append("元面值以上可使用");
			phone_charge_bean_content.setText(strBean.toString());
			break;
		case 3:// 当天使用京豆的次数超过每日上限
			charge_bean_layout.setEnabled(false);
			strBean.append("该业务使用京豆次数超过每日上限");
			phone_charge_bean_content.setText(strBean.toString());
			break;
		default:
			break;
		}
	}

	/**
	 * 请求号码对应的充值面值
	 * @param currentPhone
	 */
	private void requestPriceList(final String currentPhone) {
		// Only an 11-character number is sent. isp and area are cleared first, so submitCharge and
		// searchPrice refuse to proceed until they are set again, and the old location label is
		// hidden.
		if (currentPhone.length() == 11) {

			if (addressValueView != null) {
				addressValueView.setText("");
				addressValueView.setVisibility(View.GONE);
			}

			isp = "";
			area = "";

			HttpSetting setting = new HttpSetting();

			setting.setHost(Configuration.getVirtualHost());
			setting.setFunctionId("searchPczPriceList");
			setting.putJsonParam("mobile", ChargeMobileUtils.encodeMobile(currentPhone));
			setting.setOnTouchEvent(false);
			setting.setEffect(1);
			setting.setListener(new PhoneChargeQueryListener(this));

			chargeActivity.getHttpGroupaAsynPool().add(setting);
		}
	}

	/**
	 * 比较二个电话号码，并返回 某位上的字符不相同
	 * @param phoneNumber 输入的号码
	 * @param hisNumber 记录中的号码
	 * @return 不相同的位置，超过两处时为空
	 */
	private List<Integer> findSimilarDigits(final String phoneNumber, final String hisNumber) {
		// Lists positions where the typed number differs from the record's last eleven digits.
		// Index 0 is skipped since both must start with '1'. One or two differences are returned
		// as found; a third clears the list, and a record shorter than eleven characters or not
		// starting with '1' gives an empty list too. Example: 13812345678 against 13912345679
		// gives [2, 10].
		List<Integer> result = new ArrayList<Integer>();

		if (hisNumber.length() >= 11) {

			String hisNumberTail = PhoneFlowChargeFragment.lastElevenDigits(hisNumber);
			if (phoneNumber.charAt(0) == '1' && hisNumberTail.charAt(0) == '1') {
				final char[] fromPhoneNumberDigits = phoneNumber.toCharArray();
				final char[] hisNumberDigits = hisNumberTail.toCharArray();
				for (int i = 1; i < fromPhoneNumberDigits.length; i++) {
					if (fromPhoneNumberDigits[i] != hisNumberDigits[i]) {

						if (result.size() >= 2) {
							result.clear();
							break;
						}

						result.add(i);
					}
				}
			}
		}
		return result;
	}

	/************************* 一系列提示对话框 **********************************/

	/**
	 * 显示类似手机号的提示框
	 * @param phoneNumber
	 * @param similarTo
	 * @param similarToName
	 */
	private void showSimilarConfirmToast(final String phoneNumber, final String similarTo, final String similarToName,
			List<Integer> diffList) {
		// similarPhoneText and similarRecordText keep the record's last eleven digits and name
		// while the dialog is open. Cancel goes to ResetFieldsClickListener and confirm to
		// FillPhoneNumberClickListener, which receives the record's number and name.
		Log.d("PhoneChargeFragment", "showSimilarConfirmToast() similarNumber=" + similarTo);

		// 友情提示统计
		JDMtaUtils.onClickWithPageId(chargeActivity, "Recharge_CloseNum", chargeActivity.getClass().getName(), "Charge_HomeMain");

		similarPhoneText = PhoneFlowChargeFragment.lastElevenDigits(similarTo);
		similarRecordText = similarToName;
		String info = buildSimilarAlertText(phoneNumber, similarPhoneText, similarRecordText, diffList);

		final Dialog mDialog = new Dialog(chargeActivity, R.style.lib_phone_charge_dialog);
		final View layout = RelativeLayout.inflate(chargeActivity, R.layout.lib_phone_charge_dialog, null);
		Button cancelBtn = (Button) layout.findViewById(R.id.charge_cancel);
		Button confirmBtn = (Button) layout.findViewById(R.id.charge_confirm);
		TextView alartView = (TextView) layout.findViewById(R.id.charge_alart);

		cancelBtn.setText(R.string.lib_phone_replace_cancel);
		confirmBtn.setText(R.string.lib_phone_replace_confirm);

		alartView.setText(Html.fromHtml(info));
		cancelBtn.setOnClickListener(new ResetFieldsClickListener(this, mDialog));
		confirmBtn.setOnClickListener(new FillPhoneNumberClickListener(this, mDialog, similarToName, similarTo));

		mDialog.setContentView(layout);
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.show();

	}

	/**
	 * Reveals the coupon and bean area and immediately requests favourable info for it.
	 */
	final void showVirtualLayout() {
		phone_charge_virtual_layout.setVisibility(View.VISIBLE);
		refreshFavourableInfo();
	}

	private void showValueChargeDialog() {
		// Confirmation shown by startPay when the coupon exceeds the face value; 303 dp wide, with
		// both buttons handled by listeners that hold this dialog.
		final Dialog mDialog = new Dialog(chargeActivity, R.style.lib_phone_secure_dialog);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DPIUtil.dip2px(303), LinearLayout.LayoutParams.WRAP_CONTENT);
		View view = View.inflate(chargeActivity, R.layout.phone_charge_value_charge, null);
		mDialog.setContentView(view, params);
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.show();

		view.findViewById(R.id.cancel).setOnClickListener(new DismissDialogClickListener(this, mDialog));
		view.findViewById(com.weltetia.app.pay.R.id.confirm).setOnClickListener(new ConfirmDismissClickListener(this, mDialog));
	}

	private void showStrangeConfirmToast(final String phoneNumber) {
		// Warning for a number that matches no record, its text formatted with the number.
		Log.d("PhoneChargeFragment", "showStrangeConfirmToast() phoneNumber=" + phoneNumber);

		final Dialog mDialog = new Dialog(chargeActivity, R.style.lib_phone_charge_custom_dialog);
		final View layout = RelativeLayout.inflate(chargeActivity, R.layout.lib_phone_charge_dialog, null);
		Button cancelBtn = (Button) layout.findViewById(R.id.charge_cancel);
		Button confirmBtn = (Button) layout.findViewById(R.id.charge_confirm);
		TextView alartView = (TextView) layout.findViewById(R.id.charge_alart);

		alartView.setText(getResources().getString(R.string.lib_phone_charge_alart, phoneNumber));
		cancelBtn.setOnClickListener(new CancelRechargeClickListener(this, mDialog));
		confirmBtn.setOnClickListener(new ConfirmRechargeClickListener(this, mDialog));

		mDialog.setContentView(layout);
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.show();
	}

	/**
	 * 提交下单
	 */
	final void submitCharge() {
		// Checks before ordering, in this order: number input present, isp and area known (else
		// "无法充值"), network available (stops silently), and a selected amount, which a custom-tile
		// tap clears. The number is then saved to the history as "number|record", with a single
		// space for an empty record so the entry always has a part after the pipe.
		if (phoneNumberEdit == null) {
			return;
		}

		String phoneNumber = phoneNumberEdit.getText().toString().replaceAll(" ", "");

		if ("".equals(isp) || "".equals(area)) {
			ToastUtils.shortToast("无法充值");
			return;
		}

		// 网络不可用
		if (!NetUtils.isNetworkAvailable()) {
			return;
		}

		// 没有选择面值
		if (!amountSelected) {
			ToastUtils.shortToast("此面值缺货，换个试试~");
			return;
		}

		if (phoneNumberEdit != null && phoneRecordView != null) {
			String pn = phoneNumberEdit.getText().toString();
			String pr = phoneRecordView.getText().toString();

			// 输入的手机号+充值记录存入本地
			if ("".equals(pr)) {
				pr = " ";
			}

			// Saved before any password step, so a cancelled password dialog still leaves the
			// number in the history.
			PhoneFlowChargeFragment.saveHistoryPhone(pn.replaceAll(" ", "") + "|" + pr, chargeActivity);

			// Grouping is (coupon applied) or (beans checked). With either, a password is required
			// unless limitCheckEnabled and the amount is within its limit: beans compare
			// usableBeans/100 with beanLimit/100, so 300 beans against "500" is 3.00 ≤ 5.00 and
			// needs none; couponType 0 and 1 compare the discount with normalCouponLimit and
			// specialCouponLimit. An unparsable limit or other couponType keeps the password.
			if (selectedCoupon != null && charge_coupon_layout.isEnabled() || phone_charge_bean_cb.isChecked()) {

				boolean hasSafePassword = true;

				if (limitCheckEnabled) {

					if (phone_charge_bean_cb.isChecked()) {
						try {
							double usedBean = ((double) usableBeans) / 100.0;
							double limitBean = Double.parseDouble(beanLimit) / 100.0;

							if (usedBean <= limitBean) {
								hasSafePassword = false;
							}

						} catch (Exception e) {

						}
					} else {
						if (selectedCoupon != null && charge_coupon_layout.isEnabled()) {
							try {
								if (selectedCoupon.couponType == 0) {
									// 非特殊优惠券
									double discount = (double) selectedCoupon.discount;
									double quota = Double.parseDouble(normalCouponLimit);

									if (discount <= quota) {
										hasSafePassword = false;
									}
								} else if (selectedCoupon.couponType == 1) {
									// 特殊优惠券
									double discount = (double) selectedCoupon.discount;
									double quota = Double.parseDouble(specialCouponLimit);

									if (discount <= quota) {
										hasSafePassword = false;
									}
								}
							} catch (Exception e) {

							}
						}
					}

					if (hasSafePassword) {
						// 需要输入安全密码
						showSafetyPasswordDialog();
					} else {
						placeOrder(phoneNumber, hasSafePassword);
					}

				} else {
					// 默认显示密码框
					showSafetyPasswordDialog();
				}

			} else {
				// 未使用优惠券和京豆
				placeOrder(phoneNumber, false);
			}
		}
	}

	/**
	 * Allowed beans are faceAmount × percent × exchangeRate, truncated, then capped by balance.
	 * Example: faceAmount 100, percent 0.05, rate 100 gives 500; with a balance of 300 usableBeans
	 * is 300. A zero faceAmount or missing beanInfo leaves the previous usableBeans.
	 */
	private void computeUsableBeans() {
		if (beanInfo != null) {
			if (faceAmount == 0.0) {
				// 面值是空的，继续
				return;
			}

			double rate = beanInfo.exchangeRate;
			double beanPercent = beanInfo.percent;

			// 站在面值的比例上能用的京豆数量
			int beans = (int) (faceAmount * beanPercent * rate);
			int have = beanInfo.balance;

			if (have >= beans) {
				// 能用的
				usableBeans = beans;
			} else {
				usableBeans = have;
			}
		}
	}

	/**
	 * True when no tile is selected; the custom tile counts only while enabled.
	 */
	final boolean noValueSelected() {
		boolean noLongAvaliable = true;

		noLongAvaliable = value10Layout.isSelected() ? false : noLongAvaliable;
		noLongAvaliable = value20Layout.isSelected() ? false : noLongAvaliable;
		noLongAvaliable = value30Layout.isSelected() ? false : noLongAvaliable;
		noLongAvaliable = value50Layout.isSelected() ? false : noLongAvaliable;
		noLongAvaliable = value100Layout.isSelected() ? false : noLongAvaliable;
		noLongAvaliable = value200Layout.isSelected() ? false : noLongAvaliable;
		noLongAvaliable = value300Layout.isSelected() ? false : noLongAvaliable;
		noLongAvaliable = value500Layout.isSelected() ? false : noLongAvaliable;
		noLongAvaliable = valueCustomerLayout.isEnabled() && valueCustomerLayout.isSelected() ? false : noLongAvaliable;

		return noLongAvaliable;
	}


	/**
	 * Fills lib_phone_similar_alart with the typed number, the record number and the record name;
	 * with one or two differing positions the number gets highlight tags and the name a font
	 * colour, with none both go in plain.
	 */
	private String buildSimilarAlertText(final String currentPhone, final String oldPhone,
										 final String oldName, List<Integer> diffList) {
		String info = "";
		if (diffList != null && diffList.size() > 0) {
			if (diffList.size() > 1) {
				int index_begin = diffList.get(0);
				int index_end = diffList.get(1);
				info = getString(R.string.lib_phone_similar_alart, currentPhone, highlightDigits(oldPhone, index_begin, index_end),
						"<font color='#d63f4a'>" + oldName + "</font>");
			} else {
				int index_begin = diffList.get(0);
				info = getString(R.string.lib_phone_similar_alart, currentPhone, highlightDigits(oldPhone, index_begin, -1),
						"<font color='#d63f4a'>" + oldName + "</font>");
			}
		} else {
			info = getString(R.string.lib_phone_similar_alart, currentPhone, oldPhone, oldName);
		}
		return info;
	}

	/**
	 * A locked password goes to the style-11 input dialog instead. Otherwise a 304 dp dialog that
	 * ignores outside taps is built; its link offers opening a password when the user has none and
	 * finding it otherwise, and the confirm button starts disabled and is handed to the watcher on
	 * the password field.
	 */
	private void showSafetyPasswordDialog() {
		// 安全密码验证
		if (passwordLocked) {
			showPasswordInputDialog(null);
		} else {
			safetyDialog = new Dialog(chargeActivity, R.style.lib_phone_secure_dialog);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DPIUtil.dip2px(304), LinearLayout.LayoutParams.WRAP_CONTENT);
			View view = View.inflate(chargeActivity, R.layout.phone_charge_safety_layout, null);
			safetyDialog.setContentView(view, params);
			safetyDialog.setCanceledOnTouchOutside(false);
			safetyDialog.show();

			final EditText passwordEdit = (EditText) view.findViewById(R.id.password_value);

			passwordWrongMessage = (TextView) view.findViewById(R.id.password_wrong_message);
			TextView forgetPassword = (TextView) view.findViewById(R.id.forget_password);

			if (!passwordLocked && !hasPayPassword) {
				forgetPassword.setText(chargeActivity.getResources().getString(R.string.lib_game_charge_password_open));
			} else {
				forgetPassword.setText(chargeActivity.getResources().getString(R.string.lib_game_charge_password_find));
			}

			forgetPassword.setOnClickListener(new OpenHintLinkSecondClickListener(this));
			view.findViewById(R.id.cancel).setOnClickListener(new DismissPopupClickListener(this));

			Button confirmButton = (Button) view.findViewById(com.weltetia.app.pay.R.id.confirm);

			confirmButton.setOnClickListener(new PasswordConfirmClickListener(this, passwordEdit));
			safetyDialog.setOnDismissListener(new SoftInputDismissAndDialogListener(this));

			confirmButton.setEnabled(false);// 开始置灰

			passwordEdit.addTextChangedListener(new PhoneNumberTextWatcher(this,
					passwordEdit, confirmButton));
		}
	}

	final void showPasswordInputDialog(String warning) {
		// A null or empty warning shows the default verification prompt; any other message gets
		// the c_FF0000 colour. The test is on the message, so passing the default prompt itself
		// stays uncoloured. A runnable is posted 500 ms after show.
		String message = "";

		if (TextUtils.isEmpty(warning)) {
			message = "您使用了虚拟资产，请进行安全验证";
		} else {
			message = warning;
		}
		// 对话框显示风格11
		passwordDialog = JDDialogFactory.getInstance()
				.createJdDialogWithStyle11(chargeActivity, "请输入支付密码", message,
						"忘记密码", new PasswordInputListener(this));

		if (!"您使用了虚拟资产，请进行安全验证".equals(message)) {
			passwordDialog.messageView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_FF0000));
		}

		// 设置忘记密码链接点击事件
		passwordDialog.tipLayout.setOnClickListener(new OpenHintLinkClickListener(this));

		passwordDialog.setOnDismissListener(new SoftInputDismissListener(this));
		passwordDialog.show();

		chargeActivity.post(new ShowSoftInputRunnable2(this), 500);
	}

	final void placeOrder(String phoneNumber, final boolean hasSafePassword) {
		// Chooses payType: "0" plain payment, "9" beans (taking priority when beans and a coupon
		// are both set), "3" when the coupon covers faceAmount, "8" for couponType 0 and "10" for
		// couponType 1 when money is still due. Every type but "0" needs the entered password when
		// hasSafePassword is true. Example: a type 0 coupon of 10 on 98.50 gives "8" with dxqMoney
		// "10".
		final SubmitOrder parameter = new SubmitOrder();
		parameter.isp = isp;
		parameter.area = area;
		parameter.facePrice = facePriceText;
		parameter.mobile = phoneNumber;

		if ((selectedCoupon == null || !charge_coupon_layout.isEnabled()) && !phone_charge_bean_cb.isChecked()) {
			// 直接支付
			parameter.payType = "0";
			parameter.initFlag = "zxzf";

			sendSubmitOrder(parameter);
		} else {

			if (phone_charge_bean_cb.isChecked()) {
				String usePassword = "";
				if (hasSafePassword == true) {// 需要安全密码
					// An empty password stops here with a toast: "not enabled" when the user has
					// no password and it is not locked, otherwise "please enter".
					if ("".equals(password.trim())) {// 密码为空
						if (hasPayPassword == false && passwordLocked == false) {
							ToastUtils.shortToast("您尚未开启支付密码");
							return;
						} else {
							ToastUtils.shortToast("请输入支付密码");
							return;
						}
					} else {
						usePassword = password;
					}
				} else {
					usePassword = "";
				}
				parameter.payPassword = usePassword;
				// 使用京豆支付
				parameter.payType = "9";
				parameter.initFlag = "jingdou";
				parameter.usedJingdouNum = usableBeans + "";
				sendSubmitOrder(parameter);
			} else {

				if (selectedCoupon != null && charge_coupon_layout.isEnabled()) {
					String usePassword = "";
					if (hasSafePassword == true) {// 需要安全密码
						if ("".equals(password.trim())) {// 密码为空
							if (hasPayPassword == false && passwordLocked == false) {
								ToastUtils.shortToast("您尚未开启支付密码");
								return;
							} else {
								ToastUtils.shortToast("请输入支付密码");
								return;
							}
						} else {
							usePassword = password;
						}
					} else {
						usePassword = "";
					}
					parameter.payPassword = usePassword;
					if (selectedCoupon.discount >= faceAmount) {
						// 不要钱的，直接用这个
						parameter.payType = "3";
						parameter.initFlag = "dxq";
					} else if (selectedCoupon.discount < faceAmount) {// 要钱的
						// 要钱的，分优惠券是否可以与京东豆叠加使用
						if (selectedCoupon.couponType == 0) {
							// 可以与京东豆叠加使用
							parameter.payType = "8";
						} else if (selectedCoupon.couponType == 1) {
							// 不可以与京东豆叠加使用
							parameter.payType = "10";
						}
						parameter.initFlag = "dxq";
					}
					parameter.dxqids = selectedCoupon.id;
					// The discount is sent as a whole number, so 10.0 becomes "10".
					parameter.dxqMoney = String.valueOf((int) selectedCoupon.discount);
					sendSubmitOrder(parameter);
				}
			}
		}
	}

	/**
	 * 返回将指定位置的数字高亮后的字符串
	 * 
	 * @param similarDigits
	 *            字符串
	 * @param index_begin
	 *            第一个高亮的位置
	 * @param index_end
	 *            第二个高亮的位置
	 * @return
	 */
	private String highlightDigits(final String similarDigits, final int index_begin, final int index_end) {
		final char[] digits = similarDigits.toCharArray();
		StringBuilder builder = new StringBuilder();

		boolean singleHighlight = (index_end - index_begin == 1);
		for (int i = 0; i < digits.length; i++) {
			if (i == index_begin - 1) {
				builder.append(digits[i]).append("<font color='#d63f4a'>");
			} else if (i == index_begin) {
				if (singleHighlight) {
					builder.append(digits[i]);
				} else {
					builder.append(digits[i]).append("</font>");
				}
			} else if (i == index_end - 1) {
				builder.append(digits[i]).append("<font color='#d63f4a'>");
			} else if (i == index_end) {
				builder.append(digits[i]).append("</font>");
			} else {
				builder.append(digits[i]);
			}
		}

		return builder.toString();
	}

	/**
	 * 提交下单
	 * @param param
	 */
	private void sendSubmitOrder(final SubmitOrder param) {

		// 判断用户是否已登录
		final String userName = LoginUserBase.getLoginUserName();

		// An empty login name stops here. Every payType but "0" uses a coupon or beans and needs a
		// payment password that exists or is locked.
		if ("".equals(userName)) {
			return;
		}

		if ((!"0".equals(param.payType)) && (hasPayPassword == false) && (passwordLocked == false)) {
			ToastUtils.shortToast("未开通支付密码，请先开通支付密码");
			return;
		}

		// 按照参数列表组包
		String facePrice = param.facePrice;
		HttpSetting setting = new HttpSetting();
		setting.setHost(Configuration.getVirtualHost());
		setting.setFunctionId("submitPczOrder");
		setting.putJsonParam("facePrice", facePrice);

		// Reset per order; set to "true" and isNote to "1" when the number equals one of the
		// records.
		contactFlag = "false";

		String isNote = "0";
		if (PhoneFlowChargeFragment.phoneRecordList != null && PhoneFlowChargeFragment.phoneRecordList.size() > 0) {
			for (HashMap<String, String> map : PhoneFlowChargeFragment.phoneRecordList) {

				String number = map.get("phonenumber");

				if (param.mobile.replaceAll(" ", "").equals(number.replaceAll(" ", ""))) {
					contactFlag = "true";
					isNote = "1";
					break;
				}

			}
		}
		setting.putJsonParam("contact", contactFlag);// 是否联系人true联系人，false充值记录。
		// The price sent is the label text without the currency sign, so it includes any discount
		// shown: "¥19.50" becomes "19.50"; the same text goes to the reply listener.
		String currentPrice = chargeActivity.orderMoneyText.getText().toString();
		setting.putJsonParam("jdPrice", currentPrice.replace("¥", ""));// 当前显示的充值金额，如：￥19.50

		setting.putJsonParam("mobile", ChargeMobileUtils.encodeMobile(phoneNumberEdit.getText().toString().replaceAll(" ", "")));

		setting.putJsonParam("payType", param.payType);
		if (valueCustomerLayout.isSelected()) {
			setting.putJsonParam("type", "2");
		} else {
			setting.putJsonParam("type", "1");
		}

		// Coupon types send dxqids and beans send usedJingdouNum; both send the MD5 of the entered
		// password or, when none was entered, of a fixed string. Plain payment sends no pwd.
		if (!"0".equals(param.payType) && !"9".equals(param.payType)) {
			// 非全资付款
			setting.putJsonParam("dxqids", param.dxqids);// 优惠券id

			if (!TextUtils.isEmpty(param.payPassword)) {
				setting.putJsonParam("pwd", Md5Encrypt.md5(param.payPassword));
			} else {
				setting.putJsonParam("pwd", Md5Encrypt.md5("aaaaaaaa"));
			}
		} else {
			if ("9".equals(param.payType)) {
				setting.putJsonParam("usedJingdouNum", param.usedJingdouNum);

				if (!TextUtils.isEmpty(param.payPassword)) {
					setting.putJsonParam("pwd", Md5Encrypt.md5(param.payPassword));
				} else {
					setting.putJsonParam("pwd", Md5Encrypt.md5("aaaaaaaa"));
				}
			}
		}
		// pwdActive is 2 when the password is locked, else 1.
		if (passwordLocked) {
			setting.putJsonParam("pwdActive", 2);
		} else {
			setting.putJsonParam("pwdActive", 1);
		}

		// isBingding is "1" when the number equals the bound number.
		setting.putJsonParam("isBingding", param.mobile.replaceAll(" ", "").equals(PhoneFlowChargeFragment.boundPhone) ? "1" : "0");
		setting.putJsonParam("isNote", isNote);
		if (!TextUtils.isEmpty(PhoneFlowChargeFragment.selfPhoneNumber)) {
			setting.putJsonParam("localMobile", ChargeMobileUtils.encodeMobile(PhoneFlowChargeFragment.selfPhoneNumber));
		}
		setting.setConnectTimeout(2 * 60 * 1000);
		setting.setOnTouchEvent(false);
		setting.setAttempts(1);
		setting.setEffect(1);
		setting.setListener(new PriceRequestListener(this, currentPrice));

		chargeActivity.getHttpGroupaAsynPool().add(setting);

	}

	/****************** 重写 Fragment 函数 *************************/

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 200 brings a coupon in the "selectCoupon" extra; null means none is used.
		// The price label becomes faceAmount minus the discount floored at ¥0.00, e.g. 98.50 − 10
		// shows ¥88.50, while payAmount is not changed here. The row then shows the count and
		// label, or "0张可用" and "未使用" when no coupon is usable.
		try {
			if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
				selectedCoupon = data.getParcelableExtra("selectCoupon");

				StringBuilder entryLabel = new StringBuilder();
				
				// 清除颜色
				phone_charge_coupon_content2.setTextColor(getResources().getColor(R.color.phone_charge_virtual_content_color_bg));
				
				if (selectedCoupon != null) {
					// 选择了优惠券
					entryLabel.append("-" + "¥" + (int) selectedCoupon.discount + ".00");
					
					
					phone_charge_coupon_content2.setTextColor(0xfff23030); //红色文字

					double aa = faceAmount - (double) selectedCoupon.discount;
					if (aa <= 0.0) {
						chargeActivity.setPrice(pageId, "¥0.00");
					} else {
						DecimalFormat df = new DecimalFormat("0.00");
						chargeActivity.setPrice(pageId, "¥"+df.format(aa).toString());
					}

				} else {
					// 未使用优惠券
					entryLabel.append("未使用");
					DecimalFormat df = new DecimalFormat("0.00");
					chargeActivity.setPrice(pageId, "¥" + df.format(faceAmount));
				}

				charge_coupon_layout.setEnabled(true);
				if (usableCoupons != null && usableCoupons.size() > 0) {
					phone_charge_coupon_content1.setText(usableCoupons.size() + "张可用");
					phone_charge_coupon_content2.setText(entryLabel.toString());
				} else {
					phone_charge_coupon_content1.setText("0张可用");
					phone_charge_coupon_content2.setText("未使用");
				}
				
				phone_charge_coupon_content.setVisibility(View.GONE);
				phone_charge_coupon_content1.setVisibility(View.VISIBLE);
				phone_charge_coupon_content2.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		// If the shared views were not found in onCreateView they are looked up again; on success
		// an 11-digit number after a tab switch requests prices, on failure an error toast
		// appears. Then the offers may refresh after payment, a login since construction reveals
		// the coupon and bean area once, and the number dropdown is hidden.
		super.onResume();

		if (chargeActivity != null && chargeActivity.phoneFragment != null && phoneNumberEdit == null) {
			addressValueView = chargeActivity.phoneFragment.addressValueView;
			phoneRecordView = chargeActivity.phoneFragment.phoneRecordView;
			phoneListView = chargeActivity.phoneFragment.phoneListView;
			phoneNumberEdit = chargeActivity.phoneFragment.phoneNumberEdit;

			if (phoneNumberEdit != null && addressValueView != null && phoneRecordView != null) {
				String s = phoneNumberEdit.getText().toString().replaceAll(" ", "");

				if (s.length() == 11 && PhoneFlowChargeFragment.isTabSwitched) {
					onPhoneChanged(s);
				}
			} else {
				ToastUtils.showToastInCenter(chargeActivity, "系统异常，请退出应用重试");
			}
		}

		if (phoneNumberEdit != null && addressValueView != null && phoneRecordView != null) {
			refreshIfNeeded();

			if (!wasLoggedIn && LoginUser.hasLogin()) {
				wasLoggedIn = true;
				showVirtualLayout();
			}

		}

		if (phoneListView != null) {
			phoneListView.setVisibility(View.GONE);
		}
	}


	/**
	 * 从支付页返回后，使用了优惠券或京豆时刷新优惠信息
	 */
	public void refreshIfNeeded() {
		// Runs when returningFromPay is set or needInit is false; the flag is cleared either way,
		// and favourable info is requested only if a coupon or the bean box is in use.
		if (returningFromPay || !needInit) {
			returningFromPay = false;
			Log.d("PhoneChargeFragment", "return from pay page after use coupon or bean");
			// 重新请求优惠信息
			if (selectedCoupon != null || phone_charge_bean_cb != null && phone_charge_bean_cb.isChecked()) {
				Log.d("############", "refresh virtual view");
				refreshFavourableInfo();
			}
		}
	}

	@Override
	public void onStop() {
		Log.d("phone-charge-fragment", "onStop");
		super.onStop();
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
			// A host of another type leaves chargeActivity null and only logs.
			chargeActivity = (PhoneChargeActivity) activity;
		} catch (ClassCastException e) {
			Log.d("PhoneChargeFragment", "QBChargeFragment --> ClassCastException");
		}
	}

	/**
	 * 禁用所有的面值
	 */
	private void disableValueViews() {
		// Used while the number is partial: every tile including the custom one is deselected and
		// disabled; price texts keep their visibility.
		value10Layout.setSelected(false);
		value10Layout.setEnabled(false);
		value10Text.setEnabled(false);
		value10Value.setEnabled(false);

		value20Layout.setSelected(false);
		value20Layout.setEnabled(false);
		value20Text.setEnabled(false);
		value20Value.setEnabled(false);

		value30Layout.setSelected(false);
		value30Layout.setEnabled(false);
		value30Text.setEnabled(false);
		value30Value.setEnabled(false);

		value50Layout.setSelected(false);
		value50Layout.setEnabled(false);
		value50Text.setEnabled(false);
		value50Value.setEnabled(false);

		value100Layout.setSelected(false);
		value100Layout.setEnabled(false);
		value100Text.setEnabled(false);
		value100Value.setEnabled(false);

		value200Layout.setSelected(false);
		value200Layout.setEnabled(false);
		value200Text.setEnabled(false);
		value200Value.setEnabled(false);

		value300Layout.setSelected(false);
		value300Layout.setEnabled(false);
		value300Text.setEnabled(false);
		value300Value.setEnabled(false);

		value500Layout.setSelected(false);
		value500Layout.setEnabled(false);
		value500Text.setEnabled(false);
		value500Value.setEnabled(false);

		valueCustomerLayout.setSelected(false);
		valueCustomerLayout.setEnabled(false);
		valueCustomerText.setEnabled(false);
		valueCustomerValue.setEnabled(false);
	}

	/**
	 * 启用所有的面值
	 */
	private void enableValueViews() {
		// Resets all fixed tiles to enabled and unselected with prices hidden, and makes the
		// custom tile's texts invisible; updateValuePrices shows prices later. Except on the first
		// call, the tile for selectedAmount is tapped again through onValueClicked with index 0,
		// so with an empty number that shows the throttled reminder and requests the price
		// configuration. A value without a fixed tile selects nothing.
		double payValue = 0;

		value10Layout.setSelected(false);
		value10Layout.setEnabled(true);
		value10Text.setEnabled(true);
		value10Value.setVisibility(View.GONE);

		value20Layout.setSelected(false);
		value20Layout.setEnabled(true);
		value20Text.setEnabled(true);
		value20Value.setVisibility(View.GONE);

		value30Layout.setSelected(false);
		value30Layout.setEnabled(true);
		value30Text.setEnabled(true);
		value30Value.setVisibility(View.GONE);

		value50Layout.setSelected(false);
		value50Layout.setEnabled(true);
		value50Text.setEnabled(true);
		value50Value.setVisibility(View.GONE);

		value100Layout.setSelected(false);
		value100Layout.setEnabled(true);
		value100Text.setEnabled(true);
		value100Value.setVisibility(View.GONE);

		value200Layout.setSelected(false);
		value200Layout.setEnabled(true);
		value200Text.setEnabled(true);
		value200Value.setVisibility(View.GONE);

		value300Layout.setSelected(false);
		value300Layout.setEnabled(true);
		value300Text.setEnabled(true);
		value300Value.setVisibility(View.GONE);

		value500Layout.setSelected(false);
		value500Layout.setEnabled(true);
		value500Text.setEnabled(true);
		value500Value.setVisibility(View.GONE);

		setCustomVisibility(View.INVISIBLE);

		// 首次不自动选择面值
		if (firstSelection) {
			firstSelection = false;
		} else {
			try {
				payValue = Double.parseDouble(selectedAmount);
			} catch (Exception e) {
				payValue = 0.0f;
			}

			switch ((int) payValue) {
			case 10:
				value10Layout.setSelected(true);
				onValueClicked(value10Layout, 0);
				break;
			case 20:
				value20Layout.setSelected(true);
				onValueClicked(value20Layout, 0);
				break;
			case 30:
				value30Layout.setSelected(true);
				onValueClicked(value30Layout, 0);
				break;
			case 50:
				value50Layout.setSelected(true);
				onValueClicked(value50Layout, 0);
				break;
			case 100:
				value100Layout.setSelected(true);
				onValueClicked(value100Layout, 0);
				break;
			case 200:
				value200Layout.setSelected(true);
				onValueClicked(value200Layout, 0);
				break;
			case 300:
				value300Layout.setSelected(true);
				onValueClicked(value300Layout, 0);

				break;
			case 500:
				value500Layout.setSelected(true);
				onValueClicked(value500Layout, 0);
				break;
			}
		}

	}



	/**
	 * Becoming visible with the shared views: a logged-in user with the offer area hidden gets it
	 * shown plus a record query, or offers refreshed if already shown, and an 11-digit number
	 * re-requests prices. The price label and submit state are restored from preferences. When
	 * hidden, the dropdown is closed and submitReady saved under the same key.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
		if (chargeActivity != null) {
			final PreferenceStore prefs = PreferenceStore.getInstanceWithName(chargeActivity, PreferenceStore.mainPrefsName);
			// 如果Fragment未隐藏
			if (!hidden) {
				if (phoneNumberEdit != null && addressValueView != null && phoneRecordView != null) {

					if (LoginUser.hasLogin() && phone_charge_virtual_layout != null &&
							phone_charge_virtual_layout.getVisibility() == View.GONE) {
						showVirtualLayout();
						PhoneFlowChargeFragment.queryChargeRecord("OnCreate", chargeActivity);

					} else if (LoginUser.hasLogin() && phone_charge_virtual_layout != null &&
							phone_charge_virtual_layout.getVisibility() == View.VISIBLE) {
						refreshFavourableInfo();
					}

					final String currentPhone = phoneNumberEdit.getText().toString().replaceAll(" ", "");

					if (currentPhone.length() == 11) {
						onPhoneChanged(currentPhone);
					}
				}
				
				// 显示原来的内容
				if (chargeActivity != null && chargeActivity.submitButton != null) {
					// The price text key is only read in this class; the submit key is written
					// here and in onPhoneTextChanged.
					chargeActivity.setPrice(pageId, prefs.getString("lib_phone_charge_pric0",""));
					chargeActivity.submitButton.setEnabled(prefs.getBoolean("lib_phone_charge_pric0_submit",false));
					submitReady = prefs.getBoolean("lib_phone_charge_pric0_submit", false);
				}

			} else {
				if (phoneListView != null) {
					phoneListView.setVisibility(View.GONE);
				}
				// 保存原来的内容
				prefs.putBoolean("lib_phone_charge_pric0_submit", submitReady);
			}
		}
	}

	/**
	 * The submit button is disabled and ResetSubmitTask is posted after 2000 ms; the click event
	 * records coupon and bean state from buildMtaStatus. The number must be 11 digits starting
	 * with 1 and a face value must be set; then a number without record text goes through
	 * checkSimilarPhone, and one with a record goes straight to startPay.
	 */
	public void refreshOnShow() {
		if (chargeActivity != null && chargeActivity.submitButton != null && phoneNumberEdit != null &&
				addressValueView != null && phoneRecordView != null) {

			chargeActivity.submitButton.setEnabled(false);
			submitReady = false;

			// 延时恢复提交按钮
			chargeActivity.post(new ResetSubmitTask(this), 2000);

			// 执行点击统计
			try {
				JDMtaUtils.onClickWithPageId(chargeActivity, "Recharge_RechargetoPay", chargeActivity.getClass().getName(), buildMtaStatus(), "Charge_HomeMain");
			} catch (Exception e) {
				if (Log.D) {
					e.printStackTrace();
				}
			}

			// 提交之前，再次检测号码合法性、面值合法性
			final String phoneNumberString = phoneNumberEdit.getText().toString();

			// "138 1234 5678" strips to 13812345678 and passes; "23812345678" fails on its first
			// digit.
			if (phoneNumberString.replaceAll(" ", "").length() != 11 || phoneNumberString.replaceAll(" ", "").charAt(0) != '1') {
				ToastUtils.shortToast("请输入正确的手机号码");
			} else {

				if (TextUtils.isEmpty(facePriceText)) {
					// 还未选择面值
					ToastUtils.shortToast("请选择充值金额");
				} else {

					// 没有充值记录时检查是否与已有号码相似
					if (phoneRecordView != null) {
						String similarRecordPhoneNumber = phoneRecordView.getText().toString();

						if (similarRecordPhoneNumber == null || similarRecordPhoneNumber.trim().equals("")) {
							// The raw text with spaces is passed; checkSimilarPhone strips spaces
							// itself.
							checkSimilarPhone(phoneNumberString);
						} else {
							startPay();
						}
					}
				}
			}
		} else {
			ToastUtils.showToastInCenter(chargeActivity, "系统异常，请退出应用重试");
		}
	}

	/**
	 * 重置 电话充值各个控件
	 */
	private void resetChargeViews() {
		// Returns the coupon and bean rows to an empty, disabled state with the bean box
		// unchecked; used at creation and whenever the number becomes partial or empty.
		phone_charge_coupon_text.setTextColor(getResources().getColor(R.color.lib_game_charge_dark));
		phone_charge_bean_text.setTextColor(getResources().getColor(R.color.lib_game_charge_dark));

		phone_charge_coupon_content.setText("");
		phone_charge_coupon_content1.setText("");
		phone_charge_coupon_content1.setVisibility(View.GONE);
		phone_charge_coupon_content2.setText("");
		phone_charge_bean_content.setText("");
		phone_charge_bean_cb.setChecked(false);
		phone_charge_bean_cb.setEnabled(false);
		charge_coupon_layout.setEnabled(false);
		charge_bean_layout.setEnabled(false);
		phone_charge_coupon_array.setVisibility(View.GONE);
	}

	/**
	 * 查询面值的价格配置
	 * @param facePrice
	 */
	private void queryPriceConfig(final String facePrice) {

		// Also reveals the clear-number control; the reply goes to PriceQueryListener.
		delete_click.setVisibility(View.VISIBLE);

		HttpSetting setting = new HttpSetting();
		setting.setHost(Configuration.getVirtualHost());
		setting.setFunctionId("queryPriceConfig");
		setting.putJsonParam("facePrice", facePrice);
		setting.setOnTouchEvent(false);
		setting.setEffect(1);
		setting.setListener(new PriceQueryListener(this));

		chargeActivity.getHttpGroupaAsynPool().add(setting);
	}

	/**
	 * 当应用输入框中的字符串被改变
	 */

	public void onPhoneTextChanged(final String inputPhoneString) {

		/** 号码不完整或未输入号码时，重置价格信息 */
		if (chargeActivity != null	&& (inputPhoneString != null && 11 != inputPhoneString.length() && inputPhoneString.length() != 0)) {
			// 重置价格信息
			chargeActivity.setPrice(pageId, "¥"+ "0.00");
			// A partial number (non-empty and not 11 characters) zeroes the price, disables submit
			// and every tile, and clears offers; an empty or null input does the same but
			// re-enables the tiles. Exactly 11 characters changes nothing here, as pricing is left
			// to onPhoneChanged.
			chargeActivity.submitButton.setEnabled(false);
			submitReady = false;
			disableValueViews();
			
			resetChargeViews();
		} else if (chargeActivity != null && (inputPhoneString == null || inputPhoneString.length() == 0)){
			chargeActivity.setPrice(pageId, "¥"+ "0.00");
			chargeActivity.submitButton.setEnabled(false);
			submitReady = false;
			// Re-enabling may re-tap the saved tile; see enableValueViews.
			enableValueViews();

			resetChargeViews();
		}
		
		// While hidden the new submit state is saved so onHiddenChanged restores it when the page
		// shows again.
		if (hidden) {
			final PreferenceStore prefs = PreferenceStore.getInstanceWithName(chargeActivity, PreferenceStore.mainPrefsName);
			prefs.putBoolean("lib_phone_charge_pric0_submit", submitReady);
		}
	}

	/**
	 * 设置自定义面值View是否可见
	 * @param visibility
	 */
	public void setCustomVisibility(final int visibility) {
		// Applies to the custom tile's label and price only; the layout's own visibility is
		// untouched.
		valueCustomerText.setVisibility(visibility);
		valueCustomerValue.setVisibility(visibility);
	}

	/**
	 * 组织Mta字符串
	 * @return
	 */
	final String buildMtaStatus() {
		// Coupon state in priority order: a chosen coupon, usable ones, only unusable ones, none;
		// then the bean box as _on or _off, e.g. "未使用_on".
		String mtaStatus = "";

		// 组织京豆优惠券
		if (selectedCoupon != null) {
			mtaStatus = "已选中";
		} else if (usableCoupons != null && usableCoupons.size() > 0) {
			mtaStatus = "未使用";
		} else if (quotaCoupons != null && quotaCoupons.size() > 0) {
			mtaStatus = "有不可用";
		} else {
			mtaStatus = "无";
		}

		if (phone_charge_bean_cb.isChecked()) {
			mtaStatus += "_on";
		} else {
			mtaStatus += "_off";
		}

		return mtaStatus;
	}
}
