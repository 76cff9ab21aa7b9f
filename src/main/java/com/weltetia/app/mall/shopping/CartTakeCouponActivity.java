/*
 * Shows a pop-up screen for claiming a cart coupon after entering a captcha. onCreate reads the
 * coupon and its list position from the intent, or from saved state if the intent lacks them, and
 * closes if either is missing. It then fills the coupon card and sends a receiveCoupon request
 * with operation 1. Typing in the captcha field enables the receive button only while the text is
 * non-empty. Tapping that button sends operation 2 with the captcha and identity, and the refresh
 * icon repeats the operation 1 request.
 */
package com.weltetia.app.mall.shopping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 购物车中的优惠卷领取弹出框
 */
public class CartTakeCouponActivity extends MyActivity implements TextWatcher, View.OnClickListener{
	
	/** 优惠卷实体类 */
	CartCouponEntry couponEntry;
	/**
	 * -1 means no position was supplied; onCreate finishes the activity if it is still -1 after
	 * reading the intent and saved state.
	 */
	int position = -1;
	/** 上下文的Handler */
	Handler uiHandler = new Handler();
	
	private TextView titleText;
	private TextView shopNameText;
	private TextView quotaText;
	private TextView validityText;
	private TextView couponTypeText;
	private TextView discountText;
	private ImageView couponBackground;
	
	EditText captchaInput;
	ImageView refreshButton;
	private Button receiveButton;
	
	/**
	 * Sent as the identity parameter of the operation 2 request; this class only reads it.
	 */
	String identity;
	/**
	 * Latest captcha text, re-read from the EditText on every text change and on every receive
	 * tap.
	 */
	private String captcha;
	/**
	 * activity的onCreate方法，初始化相关数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires requestWindowFeature before any content is set, so it comes before
		// super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cart_receive_coupon);
		
		Intent intent = getIntent();
		// Intent extras win over saved state, which is consulted only when the intent lacks the
		// key.
		if(null!=intent && intent.hasExtra("position")){
			position = intent.getIntExtra("position", -1);
		}else if(null!=savedInstanceState && savedInstanceState.containsKey("position")){
			position = savedInstanceState.getInt("position", -1);
		}
		if(null!=intent && intent.hasExtra("couponEntry")){
			couponEntry = intent.getParcelableExtra("couponEntry");
		}else if(null!=savedInstanceState && savedInstanceState.containsKey("couponEntry")){
			couponEntry = savedInstanceState.getParcelable("couponEntry");
		}
		// Without both values nothing can be shown or requested, so the activity closes before any
		// view is touched.
		if(null==couponEntry || -1==position){
			finish();
			return;
		}
		
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("领取优惠券");
		
		refreshButton = (ImageView) findViewById(R.id.cart_take_coupon_refresh);
		refreshButton.setOnClickListener(this);
		captchaInput = (EditText) findViewById(R.id.cart_take_coupon_captcha);
		captchaInput.addTextChangedListener(this);
		receiveButton = (Button) findViewById(R.id.cart_take_coupon_ok_btn);
		receiveButton.setOnClickListener(this);
		// Starts disabled; onTextChanged enables it once the captcha field holds any text.
		receiveButton.setEnabled(false);
		shopNameText = (TextView) findViewById(R.id.coupon_shopName); 
		quotaText = (TextView) findViewById(R.id.coupon_quota);   
		validityText = (TextView) findViewById(R.id.coupon_validity);
		couponTypeText = (TextView) findViewById(R.id.coupon_type); 
		discountText = (TextView) findViewById(R.id.coupon_discount);  
		couponBackground = (ImageView) findViewById(R.id.coupon_background);
		
		captchaInput.requestFocus();
		// Shop type 1 shows getName and type 2 shows getmJshopName; any other type leaves the
		// layout's text unchanged.
		if(1==couponEntry.getShopType()){
			shopNameText.setText(couponEntry.getName());
		}else if(2==couponEntry.getShopType()){
			shopNameText.setText(couponEntry.getmJshopName());
		}
		if(1==couponEntry.getLimitType()){
			validityText.setText(getString(R.string.coupon_validity_remind,couponEntry.getAddDays()));
		}else{
			// Both time strings must be at least 10 characters long, otherwise substring throws;
			// only their first 10 characters are shown, with '-' replaced by '.'.
			validityText.setText("有效期"+couponEntry.getBeginTime().substring(0, 10).replace('-', '.')+"--"+couponEntry.getEndTime().substring(0, 10).replace('-', '.'));//有效期
		}
		quotaText.setText("满"+couponEntry.getQuota()+"元可用");
		boolean enable = couponEntry.getApplicability();
		// Only type 1 coupons show the minimum-spend line; every other type hides it.
		boolean isJPDouCoupon = (couponEntry.getType() == 1);
		couponTypeText.setText(isJPDouCoupon ? "东券" : "京券");
		quotaText.setVisibility(isJPDouCoupon ? View.VISIBLE : View.GONE);
		couponBackground.setBackgroundResource(2130840381);
		// Applicable coupons use the brighter colour pair and non-applicable ones use the grey
		// pair, for both the main and secondary text.
		int mainColor = Color.parseColor(enable ? "#47b0da" : "#bfbfbf");
		couponTypeText.setTextColor(mainColor);
		discountText.setTextColor(mainColor);
		int subColor = Color.parseColor(enable ? "#252525" : "#686868");
		shopNameText.setTextColor(subColor);
		quotaText.setTextColor(subColor);
		
		//设置部分文字的大小
		StringBuilder discountBuilder = new StringBuilder();
		discountBuilder.append(couponEntry.getDiscount());
		String discountStr = discountBuilder.toString();
		SpannableString span = new SpannableString("\u00a5 " + discountStr);
		// For a discount of 10 the text is "¥ 10" (length 4), so characters 2 to 4 get the 50dip
		// size and the currency sign keeps the default size.
		span.setSpan(new AbsoluteSizeSpan(50,true), span.length()-discountStr.length(), span.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		discountText.setText(span);
		
		//初次进入的时候获取验证码
		requestReceiveCoupon();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Position is always saved, but the coupon only when non-null, which matches the
		// containsKey check in onCreate.
		outState.putInt("position", position);
		if(null!=couponEntry){
			outState.putParcelable("couponEntry", couponEntry);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	/**
	 * 请求领取优惠券 operation=1 领取验证码
	 */
	private void requestReceiveCoupon() {
		// A new captcha is fetched, so the old input is cleared; this fires onTextChanged, which
		// disables the receive button again.
		captchaInput.setText("");
		HttpGroup httpGroup = getHttpGroupaAsynPool();
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("receiveCoupon");
		httpSetting.putJsonParam("couponId", couponEntry.getCouponId()+"");
		httpSetting.putJsonParam("act", couponEntry.getAct());
		httpSetting.putJsonParam("operation", "1");
		httpSetting.setNotifyUser(true);
		httpSetting.setHost(Configuration.getVirtualHost());
		// The response is handled by ReceiveCouponListener, which is given this activity.
		httpSetting.setListener(new ReceiveCouponListener(this));
		httpGroup.add(httpSetting);
	}
	
	@Override
	protected void onDestroy() {
		//关闭输入法
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
		// Hides the keyboard using the focused view's window token; if nothing has focus, the call
		// is skipped.
		View focusView = getCurrentFocus();
		if (focusView != null) {
			imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.cart_take_coupon_refresh:
			requestReceiveCoupon();
			break;
		case R.id.cart_take_coupon_ok_btn:
			captcha = captchaInput.getText().toString();
			// Shows a centred toast and sends nothing when the field is empty, even though the
			// button is normally disabled in that state.
			if (TextUtils.isEmpty(captcha)) {//判断验证码是否为空
				ToastUtils.showToastInCenter(this, (byte) 1, getString(R.string.cart_take_coupon_captcha_isempty),0);
				return;
			}
			captcha = captchaInput.getText().toString();
			
			HttpGroup httpGroup = getHttpGroupaAsynPool();
			HttpSetting httpSetting = new HttpSetting();
			httpSetting.setFunctionId("receiveCoupon");
			httpSetting.putJsonParam("couponId", couponEntry.getCouponId()+"");
			httpSetting.putJsonParam("act", couponEntry.getAct());
			// Operation 2 adds captcha and identity to the couponId and act used by operation 1;
			// CaptchaSubmitListener handles the result.
			httpSetting.putJsonParam("operation", "2");
			httpSetting.setNotifyUser(true);
			httpSetting.putJsonParam("captcha", captcha);
			httpSetting.putJsonParam("identity",identity);
			httpSetting.setHost(Configuration.getVirtualHost());
			httpSetting.setListener(new CaptchaSubmitListener(this));
			httpGroup.add(httpSetting);
			break;
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the whole field rather than the changed slice s, so the button state always
		// reflects the full current text.
		captcha = captchaInput.getText().toString();
		Log.e("onTextChanged", "captcha: " + captcha);
		receiveButton.setEnabled(!TextUtils.isEmpty(captcha));
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
