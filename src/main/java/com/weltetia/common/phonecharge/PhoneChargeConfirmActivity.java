/*
 * Confirms a phone top-up before payment: onCreate reads the number, face value, coupons and bean
 * (京豆) data from the launching Intent, fills the summary views and attaches listener objects, each
 * built with this activity. applyJdBeanMode turns the mode from JDBeanCalculator into the enabled
 * state and detail text of the bean row, and showJdBeanUsage writes that row's amount line. Fields
 * such as maxJdBeans, usedJingdou, hasJdBeans and jdBeanUsed are package-visible so those listener
 * classes can share them. submitOrder and queryFavourableInfo each post one asynchronous request
 * to ApiConfig.HOST and pass the reply to their own listener class.
 */
package com.weltetia.common.phonecharge;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDListView;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.StatisticsReportUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PhoneChargeConfirmActivity extends MyActivity {
	int usedJingdou;
	double payAmount;
	double faceValue;
	RelativeLayout jdBeanLayout;
	RelativeLayout couponBar;
	CouponAdapter couponAdapter;
	JDListView couponList;
	TextView numberView;
	String orderKey;
	EditText passwordInput;
	String pendingText;
	TextView passwordTip;
	TextView couponTip;
	CheckBox jdBeanCheck;
	CheckBox couponCheck;
	CheckBox optionCheck;
	String phoneNumber;
	CheckBox defaultCheck;
	int maxJdBeans;
	Button passwordButton;
	JDBeanInfo jdBeanInfo;
	int jdBeanCount;
	int selectedIndex = -1;
	String chargeValue;
	String faceValueText;


	private ScrollView scrollView;
	boolean hasJdBeans=false;// 是否含有京豆
	boolean jdBeanUsed = false; // 是否使用京豆
	boolean jdBeanEnabled = true;// 京贝是否可用
	String url = "";
	boolean payPasswordOpened;
	boolean payPasswordChecked = false;

	private TextView jdBeanLabel;
	private TextView jdBeanDetail;
	private TextView couponInfo;
	int screenWidth = 0;
	
	private TextView phoneView;
	private TextView valueView;
	private TextView addressView;
	private TextView faceValueView;
	private TextView couponDetail;
	private TextView passwordLink;
	private Button submitButton;
	TextView labelOne;
	TextView labelTwo;
	TextView labelThree;
	TextView labelFour;
	TextView labelFive;
	private String chargeType;
	private String voiceChargeFlag;
	List coupons;
	TextView couponLabel;

	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_confirm);
		setTitleBack((ImageView) findViewById(R.id.imgbtn));
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		// Bean use, pay amount and the order key and pending text start cleared each time the
		// screen is created.
		usedJingdou = 0;
		payAmount = 0;
		pendingText = "";
		orderKey = "";
		Intent intent = getIntent();
		phoneNumber = intent.getStringExtra("phone");
		chargeValue=intent.getStringExtra("chargevalue");
		String adressVal = intent.getStringExtra("adressVal");
		faceValueText=intent.getStringExtra("valueNum");
		String isp = intent.getStringExtra("isp");
		String area = intent.getStringExtra("area");
		voiceChargeFlag = intent.getStringExtra("isVoiceCharge");
		chargeType = intent.getStringExtra("chargeType");
		phoneView=(TextView)findViewById(R.id.phonenumber);
		valueView=(TextView)findViewById(R.id.value);
		addressView=(TextView)findViewById(R.id.place);
		faceValueView=(TextView)findViewById(R.id.printletter);
		numberView=(TextView)findViewById(R.id.realnumber);
		couponCheck = (CheckBox) findViewById(R.id.dxq_check);
		couponList = (JDListView) findViewById(R.id.indent_icount_list);
		couponList.setDivider(null);
		labelOne = (TextView) findViewById(R.id.label_one);
		labelTwo = (TextView) findViewById(R.id.label_two);
		labelThree = (TextView) findViewById(R.id.label_three);
		labelFour = (TextView) findViewById(R.id.label_four);
		labelFive = (TextView) findViewById(R.id.label_five);
		submitButton = (Button) findViewById(R.id.confirm_charge);
		passwordButton = (Button) findViewById(R.id.next);
		passwordInput = (EditText) findViewById(R.id.edit_passwordtext);
		defaultCheck = (CheckBox) findViewById(R.id.set_as_default_checkbox);
		couponInfo = (TextView) findViewById(R.id.coupon_info);
		couponBar = (RelativeLayout) findViewById(R.id.coupon_linearlayout_checkbox);
		jdBeanLayout = (RelativeLayout) findViewById(R.id.jdbean_layout);
		couponLabel = (TextView) findViewById(R.id.coupon_text);
		couponTip = (TextView) findViewById(R.id.coupon_layout_label);
		passwordLink = (TextView) findViewById(R.id.forget_password);
		couponDetail = (TextView) findViewById(R.id.coupon_detail);
		passwordTip = (TextView) findViewById(R.id.pay_password_tip);

		String number=faceValueText;
		// faceValue is the valueNum text with its first character dropped, parsed as a float: one
		// prefix character followed by "29.80" gives 29.8. The extra must be present and numeric
		// after that first character, or this line throws.
		faceValue = Float.parseFloat(number.substring(1, number.length()));

		phoneView.setText(phoneNumber);
		valueView.setText(chargeValue+"元");
		addressView.setText(adressVal);
		faceValueView.setText(faceValueText);
		numberView.setText(faceValueText);

		// The openPay flag picks the hint text and button label below: "recover password" when a
		// pay password exists, "enable password" when it does not.
		payPasswordOpened = intent.getBooleanExtra("openPay", false);
		url = intent.getStringExtra("url");
		// A missing url extra becomes an empty string, so later string use needs no null check.
		if (url == null) {
			url = "";
		}

		coupons = intent.getParcelableArrayListExtra("jDCouponsList");
		// A missing coupon list becomes an empty one, which the size check below treats as "no
		// coupons".
		if (coupons == null) {
			coupons = new ArrayList();
		}

		jdBeanInfo = (JDBeanInfo) intent.getSerializableExtra("jDBeanInfo");

		if (payPasswordOpened) {
			passwordTip.setText("如您忘记支付密码，请点击");
			passwordButton.setText("找回密码");
		} else {
			passwordTip.setText("您尚未开启支付密码，请点击");
			passwordButton.setText("开启密码");
		}

		// With no coupons the checkbox and label are disabled and greyed and no adapter is
		// created, so couponAdapter stays null in that case.
		if (coupons.size() == 0) {
			couponCheck.setEnabled(false);
			couponLabel.setEnabled(false);
			couponLabel.setTextColor(Color.parseColor("#999999"));
		} else {
			couponCheck.setEnabled(true);
			couponLabel.setEnabled(true);
			couponLabel.setTextColor(Color.parseColor("#333333"));
			couponAdapter = new CouponAdapter(this, this);
			couponList.setAdapter(couponAdapter);
		}
		jdBeanCheck=(CheckBox)findViewById(R.id.jb_check);
		jdBeanLabel=(TextView)findViewById(R.id.jb_text);
		jdBeanDetail=(TextView)findViewById(R.id.jb_info);

		// The calculator's result picks one case in applyJdBeanMode; in case 0 the initial amount
		// line follows the checkbox's state from the layout.
		this.jdBeanCount = JDBeanCalculator.calculate(this.jdBeanInfo, chargeValue);
		applyJdBeanMode(this.jdBeanCount);

		jdBeanCheck.setOnCheckedChangeListener(new JDBeanCheckListener(this));
		jdBeanLabel.setOnClickListener(new JDBeanLabelClickListener(this));
		jdBeanDetail.setOnClickListener(new JDBeanDetailClickListener(this));

		couponCheck.setOnCheckedChangeListener(new CouponCheckListener(this));
		couponLabel.setOnClickListener(new CouponLabelClickListener(this));
		// Checked before its listener is attached, so this initial state does not trigger
		// DefaultCheckListener.
		defaultCheck.setChecked(true);

		defaultCheck.setOnCheckedChangeListener(new DefaultCheckListener(this));

		couponInfo.setOnClickListener(new CouponInfoClickListener(this));
		// Only operator, area, face price and phone are set here; submitOrder also reads pay type,
		// coupons, password and bean count from this same object, which are not set in this
		// method.
		ChargeOrderInfo chargeOrderInfo = new ChargeOrderInfo();
		chargeOrderInfo.setIsp(isp);
		chargeOrderInfo.setArea(area);
		chargeOrderInfo.setFacePrice(chargeValue);
		chargeOrderInfo.setPhone(phoneNumber);

		this.submitButton.setOnClickListener(new SubmitClickListener(this, chargeOrderInfo));
		this.passwordLink.setOnClickListener(new PasswordLinkClickListener(this));
		this.passwordButton.setOnClickListener(new PasswordButtonClickListener(this));

		// 添加监听，从后台恢复
		addResumeListener(new ResumeListener(this));
		scrollView = (ScrollView) findViewById(R.id.phone_confirm_scrollview);
		this.scrollView.setOnTouchListener(new ScrollTouchListener(this));
	}

	/**
	 * Cases 0 to 4 are the calculator's modes and any other value changes nothing. Only case 0
	 * enables the bean controls; cases 2 and 3 read jdBeanInfo without a null check, so it must be
	 * non-null for those modes.
	 */
	void applyJdBeanMode(int jdBeanMode) {
		switch (jdBeanMode) {
		case 0:
			// With no bean info, maxJdBeans keeps its previous value, 0 on first use.
			if(jdBeanInfo!=null){
				int beanCount = jdBeanInfo.getBeanCount();
				// The cap is face value × rate × ratio, truncated: face value 30 with rate × ratio
				// 10 gives 300, so 250 beans held yields maxJdBeans 250 and 500 held yields 300.
				int beanLimit =(int)( faceValue * jdBeanInfo.getBeanRate() * jdBeanInfo.getBeanRatio());
				if (beanCount >= beanLimit) {
					this.maxJdBeans =  beanLimit;
				} else {
					this.maxJdBeans =  beanCount;
				}
			}
			setJdBeanControlsEnabled(true);
			showJdBeanUsage(jdBeanCheck.isChecked());
			break;
		case 1:
			jdBeanDetail.setText("");
			setJdBeanControlsEnabled(false);
			break;
		case 2:
			jdBeanDetail.setText(new StringBuilder().append("(充值").append(jdBeanInfo.getMinCharge()).append("元以上方可使用)").toString());
			setJdBeanControlsEnabled(false);
			break;
		case 3:
			jdBeanDetail.setText(new StringBuilder().append("(每个账户每日最多支付").append(jdBeanInfo.getDailyLimit()).append("次)").toString());
			setJdBeanControlsEnabled(false);
			break;
		case 4:
			StringBuilder selectedCouponMsg = new StringBuilder();
			setJdBeanControlsEnabled(false);
			// This case prints usedJingdou itself as the yuan amount, while showJdBeanUsage
			// divides maxJdBeans by 100.
			selectedCouponMsg.append("(可用").append(this.maxJdBeans).append("京豆,抵<font color='red'>").append(this.usedJingdou).append("</font>元)");
			jdBeanDetail.setText(Html.fromHtml(selectedCouponMsg.toString()));
		}
	}

	/**
	 * Disabled rows get grey #999999 text and enabled rows dark #333333; only the label and detail
	 * views are recoloured, not the checkbox.
	 */
	private void setJdBeanControlsEnabled(boolean enabled) {
		jdBeanCheck.setEnabled(enabled);
		jdBeanLabel.setEnabled(enabled);
		jdBeanDetail.setEnabled(enabled);
		if (!enabled) {
			jdBeanLabel.setTextColor(Color.parseColor("#999999"));
			jdBeanDetail.setTextColor(Color.parseColor("#999999"));
		} else {
			jdBeanLabel.setTextColor(Color.parseColor("#333333"));
			jdBeanDetail.setTextColor(Color.parseColor("#333333"));
		}
	}

	final void showJdBeanUsage(boolean isChecked) {
		StringBuilder builder = new StringBuilder();
		DecimalFormat format = new DecimalFormat("0.00");
		// maxJdBeans is divided by 100 and shown with two decimals, so 250 beans reads "2.50"; the
		// float divisor keeps the fraction.
		String beanPrice = format.format(maxJdBeans/ 100.0F);
		// Checked shows "used" (已用) and unchecked "available" (可用); the red font tag only takes
		// effect because the text goes through Html.fromHtml.
		if (isChecked) {
			builder.append("(已用").append(this.maxJdBeans).append("京豆,抵<font color='red'>").append(beanPrice).append("</font>元)");
		} else {
			builder.append("(可用").append(this.maxJdBeans).append("京豆,抵<font color='red'>").append(beanPrice).append("</font>元)");
		}
		jdBeanDetail.setText(Html.fromHtml(builder.toString()));
	}

	void submitOrder(final ChargeOrderInfo chargeOrderInfo) {
		// An empty login name ends the call silently, with no request and no toast.
		if ("".equals(LoginUserBase.getLoginUserName())) {
			return;
		}
		String payType = chargeOrderInfo.getPayType();
		// Pay type "0" is sent even without a pay password; any other type needs
		// payPasswordOpened, otherwise a toast asks the user to enable one.
		if ("0".equals(payType) || payPasswordOpened) {

			final String chargeValue = chargeOrderInfo.getFacePrice();
			HttpSetting submitSetting = new HttpSetting();
			submitSetting.setUrl(ApiConfig.HOST);
			submitSetting.setFunctionId("recharge_submitOrder");
			submitSetting.putJsonParam("isp", chargeOrderInfo.getIsp());
			submitSetting.putJsonParam("area", chargeOrderInfo.getArea());
			submitSetting.putJsonParam("facePrice", chargeValue);
			// jdPrice repeats the face value text without its first character, so a prefix plus
			// "29.80" sends "29.80"; a face value of 0 or less sends "0".
			if(faceValue>0){
				submitSetting.putJsonParam("jdPrice", faceValueText.substring(1, faceValueText.length()));
			}else{
				submitSetting.putJsonParam("jdPrice","0");
			}
			// Spaces are stripped, so a number shown in groups is sent as digits only.
			submitSetting.putJsonParam("mobile", chargeOrderInfo.getPhone().replaceAll(" ", ""));
			submitSetting.putJsonParam("initFlag", chargeOrderInfo.getInitFlag());
			submitSetting.putJsonParam("payType", chargeOrderInfo.getPayType());
			submitSetting.putJsonParam("type", chargeType);

			// Type "0" adds no coupon, password or bean fields; "9" sends the bean count with
			// password and hideKey; every other type sends coupon ids and amount with password and
			// hideKey.
			if (!"0".equals(payType) && !"9".equals(payType)) {
				
				submitSetting.putJsonParam("dxqids", chargeOrderInfo.getCouponIds());
				submitSetting.putJsonParam("dxqMoney",chargeOrderInfo.getCouponMoney());
				
				submitSetting.putJsonParam("payPassword", chargeOrderInfo.getPayPassword());
				submitSetting.putJsonParam("hideKey", ChargeOrderInfo.getHideKey());
				
			} else if ("9".equals(payType)) {
				submitSetting.putJsonParam("usedJingdouNum",
						chargeOrderInfo.getUsedJingdouNum());
				submitSetting.putJsonParam("payPassword", chargeOrderInfo.getPayPassword());
				submitSetting.putJsonParam("hideKey", ChargeOrderInfo.getHideKey());
			}				
			
			// 1000 × 120 ms gives a two-minute connect timeout.
			submitSetting.setConnectTimeout(1000 * 120);
			submitSetting.setListener(new SubmitOrderListener(this));
			getHttpGroupaAsynPool().add(submitSetting);
		} else {
			Toast.makeText(this, "未开通支付密码，请先开通支付密码", Toast.LENGTH_SHORT).show();
		}
	}

	public void onResume() {
		super.onResume();
	}

	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	// Shows the layout only when jingdou is used, or when jingdou exists and usedJingdou is 1
	void updateJdBeanLayout() {
		// With jingdou held but usedJingdou 0 and jdBeanUsed false, the row is hidden; jdBeanUsed
		// true shows it whatever the other two fields hold.
		if (!jdBeanUsed && (!hasJdBeans || usedJingdou != 1)) {
			jdBeanLayout.setVisibility(View.GONE);
		} else {
			jdBeanLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Asks the server for discount information on the entered number, but only when a user is
	 * logged in; the device UUID read and cookie call run first on every call, logged in or not.
	 */
	void queryFavourableInfo() {
		String loginUserName = LoginUserBase.getLoginUserName();
		StatisticsReportUtil.readDeviceUUID();
		HttpGroup.getCookie();
		if (!"".equals(loginUserName)) {
			HttpSetting favourableSetting = new HttpSetting();
			favourableSetting.setUrl(ApiConfig.HOST);
			favourableSetting.setFunctionId("recharge_favourableInfo");
			// The number is sent with spaces removed, like the mobile field in submitOrder, and
			// the reply goes to FavourableInfoListener with a two-minute timeout.
			favourableSetting.putJsonParam("mobile", phoneNumber.replaceAll(" ", ""));
			favourableSetting.setConnectTimeout(1000 * 120);
			favourableSetting.setListener(new FavourableInfoListener(this));
			getHttpGroupaAsynPool().add(favourableSetting);
		}
	}

}
