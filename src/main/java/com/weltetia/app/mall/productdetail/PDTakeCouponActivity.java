/*
 * Lets the user claim a coupon that needs a captcha. It builds the coupon card from a
 * PdCouponEntry found in the intent or in saved state, then asks for a captcha at once through
 * refreshCaptcha. The submit button is enabled only while the input has text, and submitting sends
 * a PdTakeCouponRequest with operation "2" and the typed code. While the screen is resumed,
 * DetailEvents arrive through EventBus, and onEventMainThread turns the result code into a toast.
 * Success, 9006 and 9007 close the screen. On 9001 it opens PDNoPayPinActivity for a result, and
 * the return from that closes this screen as well.
 */
package com.weltetia.app.mall.productdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.event.DetailEvent;
import com.weltetia.app.mall.productdetail.request.PdTakeCouponRequest;
import com.weltetia.app.mall.productdetail.entity.coupon.PDCouponReceiveEntry;
import com.weltetia.app.mall.productdetail.entity.coupon.PDCouponReceivePayEntry;
import com.weltetia.app.mall.product.detail.entity.coupon.PdCouponEntry;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.corelib.utils.Log;

import de.greenrobot.event.EventBus;

/**
 * Serves as its own TextWatcher for the captcha field and as its own click listener for the
 * captcha image and the submit button.
 */
public class PDTakeCouponActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
	private TextView titleView;
	private Button submitButton;
	private EditText captchaInput;
	private TextView shopNameView;
	private TextView useDescView;
	
	private TextView timeDescView;
	private TextView typeView;
	private TextView discountView;
	private ImageView headBgView;
	private PdCouponEntry couponEntry;

	/**优惠券ID*/
	private long batchId;
	Handler handler = new Handler();
	ImageView verifyImage;
	private String shopName;
	private int position;
	private String skuId;
	/**
	 * Stays empty until onCreate builds it from the coupon. It is sent as "act" in captcha
	 * requests and written to saved state.
	 */
	private String actParam = "";
	String extraKey;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 0x2304 is the request code used to start PDNoPayPinActivity on code 9001. Whatever
		// result comes back, this screen closes. Other request codes are ignored.
		case 0x2304:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_pd_activity_take_coupon_verify);
		/**初始化参数*/
		Intent intent = getIntent();
		// Each value is taken from the intent when present, otherwise from the saved bundle. If
		// neither has it, the field keeps its default: 0 for position, null for skuId and
		// couponEntry.
		if (intent != null && intent.hasExtra("position")) {
			position = intent.getIntExtra("position", 0); 
		} else if (savedInstanceState != null && savedInstanceState.containsKey("position")) {
			position = savedInstanceState.getInt("position",-1);
		}
		if (intent != null && intent.hasExtra("skuId")) {
			skuId = intent.getStringExtra("skuId");
		} else if (savedInstanceState != null && savedInstanceState.containsKey("skuId")) {
			skuId = savedInstanceState.getString("skuId");
		}
		if (intent != null && intent.hasExtra("couponEntry")) {
			couponEntry = intent.getParcelableExtra("couponEntry");
		} else if (savedInstanceState != null && savedInstanceState.containsKey("couponEntry")) {
			couponEntry = savedInstanceState.getParcelable("couponEntry");
		}
		// Without a coupon entry there is nothing to show or submit, so the screen closes. The
		// return stops the view setup below from reading a null couponEntry.
		if (couponEntry != null) {
			batchId = couponEntry.batchId;
			// Format is roleId, encryptedKey and a fixed 4 joined by commas. For example, roleId 7
			// and key "k" give "7,k,4".
			actParam = couponEntry.roleId+ "," + couponEntry.encryptedKey + ","+4;
			shopName = couponEntry.name;
		}else  {
			finish();
			return;
		}
		//初始化控件
		titleView = (TextView) findViewById(R.id.titleText);
		titleView.setText(getResources().getString(R.string.pd_coupon_title));

		verifyImage = (ImageView) findViewById(R.id.pd_verify_img);
		verifyImage.setOnClickListener(this);

		captchaInput = (EditText) findViewById(R.id.pd_verify_result);
		captchaInput.addTextChangedListener(this);

		submitButton = (Button) findViewById(R.id.pd_verify_submit);
		submitButton.setOnClickListener(this);
		// Submit starts disabled, and onTextChanged enables it once the captcha field has text.
		submitButton.setEnabled(false);
		shopNameView = (TextView) findViewById(R.id.pd_coupon_item_shopname);

		useDescView = (TextView) findViewById(R.id.pd_coupon_use_desc);
		
		timeDescView = (TextView) findViewById(R.id.pd_coupon_timedesc);
		typeView = (TextView) findViewById(R.id.pd_coupon_item_type);
		discountView = (TextView) findViewById(R.id.pd_coupon_item_discount);
		headBgView = (ImageView) findViewById(R.id.pd_coupon_head_bg);
		
		captchaInput.requestFocus();
		shopNameView.setText(couponEntry.name);

		// 时间描述
		timeDescView.setText(couponEntry.getTimeDec());

		// The coupon quota fills the placeholder in the pd_coupon_use_desc format string.
		useDescView.setText(String.format(getString(R.string.pd_coupon_use_desc), couponEntry.quota));

		// couponType 1 selects the dong style and shows the use description. Any other value
		// selects the jing style and hides it.
		boolean isDongItem = couponEntry.couponType == 1;
		if(isDongItem){	//东券

			typeView.setText(getString(R.string.pd_coupon_dong_coupon));
			useDescView.setVisibility(View.VISIBLE);

			//使用不同的背景
			headBgView.setBackgroundResource(R.drawable.lib_pd_coupon_wave_selector_dong);
			typeView.setTextColor(getResources().getColor(R.color.pd_coupon_dongfont_color));
			discountView.setTextColor(getResources().getColor(R.color.pd_coupon_dongfont_color));

		}else{	//京券
			typeView.setText(getString(R.string.pd_coupon_jing_coupon));

			//隐藏定向描述
			useDescView.setVisibility(View.GONE);

			//使用不同的背景
			headBgView.setBackgroundResource(R.drawable.lib_pd_coupon_wave_selector_jing);
			typeView.setTextColor(getResources().getColor(R.color.pd_coupon_jingfont_color));
			discountView.setTextColor(getResources().getColor(R.color.pd_coupon_jingfont_color));
		}

		//设置优惠金额
		String price = ""+couponEntry.discount;
		SpannableString spannableString = new SpannableString("¥ "+price);
		// The span covers only the amount after "¥ ". For discount 20 the text is "¥ 20" (length
		// 4), so characters 2 to 4 are drawn at 50dp while the symbol keeps the view's text size.
		spannableString.setSpan(new AbsoluteSizeSpan(50, true), spannableString.length() -price.length(), spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 将字体设为50
		discountView.setText(spannableString);
		// This must run after all views are found, because refreshCaptcha clears captchaInput.
		refreshCaptcha();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//bd eventbus
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("couponId", batchId);
		outState.putString("act",actParam);
		outState.putString("shopName",shopName);
		// onCreate restores only couponEntry from this bundle, and it is written only when
		// non-null.
		if(couponEntry!=null){
			outState.putParcelable("couponEntry", couponEntry);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * 刷新验证码
	 */
	private void refreshCaptcha(){
		// Clearing the input fires onTextChanged, which disables submit until the new code is
		// typed.
		captchaInput.setText("");
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		// Asks for a captcha with operation "1" and the same couponId/act pair that submit uses.
		// The response goes to a CaptchaHttpListener bound to this activity.
		httpSetting.setFunctionId("receiveCoupon");
		httpSetting.putJsonParam("couponId", ""+batchId);
		httpSetting.putJsonParam("act", actParam);
		httpSetting.putJsonParam("operation", "1");
		httpSetting.setNotifyUser(true);
		httpSetting.setHost(Configuration.getJshopHost());
		httpSetting.setListener(new CaptchaHttpListener(this));
		// The request is queued on the activity's asynchronous pool, so this method returns at
		// once.
		getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * EventBus calls this on the main thread for each DetailEvent posted while the screen is
	 * registered. Keys other than the two below are ignored.
	 */
	public void onEventMainThread(DetailEvent event) {
		if(event == null)return;

		switch(event.key){
		/**领取验证码*/
		case "detail_coupon_receive_key":
			final PDCouponReceiveEntry receiveInfo = (PDCouponReceiveEntry)event.data;
			if(receiveInfo == null) return;
			final String code = receiveInfo.e;
			// An empty code or "9000" counts as success: a success toast shows and the screen
			// closes. Any other code clears the input and shows the error toast chosen below.
			if (!TextUtils.isEmpty(code) && !TextUtils.equals(code, "9000")) {
				final String message;
				if (code.equals("9001")) {
					message = getString(R.string.lib_pd_jshop_verify_msg_9001);
					// For 9001 the toast still shows, and PDNoPayPinActivity opens with the pay
					// config's url and functionId. When it returns, onActivityResult closes this
					// screen.
					PDCouponReceivePayEntry payData = receiveInfo.payConfig;
					final String url = payData.url;
					final String action = payData.functionId;
					Intent mIntent =  new Intent(PDTakeCouponActivity.this, PDNoPayPinActivity.class);
					mIntent.putExtra("url", url);
					mIntent.putExtra("action", action);
					this.startActivityForResult(mIntent,0x2304);
				} else if (code.equals("9002")) {
					message = getString(R.string.lib_pd_jshop_verify_msg_9002);
				} else if (code.equals("9003")) {
					message = getString(R.string.lib_pd_jshop_verify_msg_9003);
				} else if (code.equals("9004")) {
					String defaultMessage = getString(R.string.lib_pd_jshop_verify_msg_9004);
					int processStatus = receiveInfo.processStatus;
					String desc = receiveInfo.desc;
					// A nonzero processStatus with a blank desc uses processStatusMap, falling
					// back to the default text. A nonzero status with a non-blank desc shows desc
					// as is. Zero always shows the default. For example, status 3 with desc " "
					// gives the map entry for 3 if there is one.
					if(processStatus!=0) {
						if(TextUtils.isEmpty(desc.trim())) {
							if(PdTakeCouponRequest.processStatusMap.containsKey(processStatus)) {
								desc = PdTakeCouponRequest.processStatusMap.get(processStatus);
							} else { 
								desc = defaultMessage;
							}
						}
					} else {
						desc = defaultMessage;
					}
					message = desc;
				} else if (code.equals("9005")) {
					message = getString(R.string.lib_pd_jshop_verify_msg_9005);
				} else if (code.equals("9006")) {
					message = getString(R.string.lib_pd_jshop_verify_msg_9006);
					// 9006 and 9007 close the screen after picking the message. The toast uses the
					// application context, so it can still show after the activity finishes.
					finish();
				} else if (code.equals("9007")) {
					message = getString(R.string.lib_pd_jshop_verify_msg_9007);
					finish();
				} else {
					message = getString(R.string.lib_pd_jshop_verify_msg_other);
				}
				if (captchaInput != null) {
					captchaInput.setText("");
				}
				ToastUtils.showToastInCenter(getApplicationContext(), (byte) 1, message, Toast.LENGTH_SHORT);
			} else {
				final String message = getString(R.string.lib_pd_jshop_verify_msg_9000);
				ToastUtils.showToastInCenter(getApplicationContext(), (byte) 2, message, Toast.LENGTH_SHORT);
				finish();
			}
			break;
		case "detail_coupon_receive_error_key":
			// Error events carry an Object[] whose element 1 is the text to show. Nothing is shown
			// when that text is empty.
			final Object[] objArray = (Object[])event.data;
			String title = (String)objArray[1];
			if (!TextUtils.isEmpty(title)) {
				ToastUtils.showToastInCenter(getApplicationContext(), (byte) 1, title, Toast.LENGTH_SHORT);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides the soft keyboard, which was opened for the focused captcha field, so it does not
		// stay up after the screen goes away.
		if(getCurrentFocus() != null){
			InputMethodManager imm = (InputMethodManager) getSystemService(Context
					.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pd_verify_img:
			refreshCaptcha();
			break;
		case R.id.pd_verify_submit:
			// The empty check repeats the button's enabled rule as a guard at click time.
			if(TextUtils.isEmpty(captchaInput.getText().toString())) {
				ToastUtils.showToastInCenter(PDTakeCouponActivity.this, (byte) 1, getString(R.string.lib_pd_jshop_take_coupon_empty), Toast.LENGTH_SHORT);
				return;
			}
			String verifyCode = captchaInput.getText().toString();
			String batchID = String.valueOf(couponEntry.batchId);
			// Rebuilt from couponEntry in the same "roleId,encryptedKey,4" form as actParam.
			String act = couponEntry.roleId+ "," + couponEntry.encryptedKey + ","+4;
			PdTakeCouponRequest request = new PdTakeCouponRequest(false, position, skuId);
			request.setParams(batchID, act, "2",verifyCode,extraKey);
			// Sent through addHttpGroupWithNPSSetting, unlike the captcha request, which is queued
			// directly on the async pool.
			addHttpGroupWithNPSSetting(request.getHttpSetting());
			break;

		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String captchaText = captchaInput.getText().toString();
		Log.e("onTextChanged", "captcha: "+ captchaText);
		// Submit is enabled exactly when the field holds at least one character. The field is read
		// directly instead of through s, which holds the same text.
		boolean isValid = !TextUtils.isEmpty(captchaText);
		submitButton.setEnabled(isValid);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
