/*
 * Lets the user read an image captcha, type the code and submit it to bind a coupon. onCreate
 * copies the intent extras into fields, wires the submit and refresh controls, and calls
 * loadCaptcha at once to fetch the first image. requestBindCoupon sends the typed code with those
 * same fields. Both requests go through the async HTTP pool, each listener getting an
 * ExceptionReporter built on its setting.
 */
package com.weltetia.app.mall.personel;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;

public class MyCouponFetchCouponVCodeActivity extends MyActivity {

	private TextView titleView;			// 标题
	private TextView refreshView;
	private Button submitButton;
	ImageView captchaImage;				// 验证码
	EditText codeInput;					// 验证码输入框

	/**
	 * Bound to the looper of the thread that constructs the activity.
	 */
	Handler handler = new Handler();

	private String funcIdValue;
	/**
	 * If the "functionId" extra is present it names the captcha request; otherwise loadCaptcha
	 * falls back to "secCaptchaCode".
	 */
	private String functionIdValue;
	int actType;
	String encrypt;
	String outerId;
	String type;
	String bsid;

	/**
	 * Reads the input when called, so an empty field sends an empty code.
	 */
	static void requestBindCoupon(MyCouponFetchCouponVCodeActivity activity) {
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("bindCoupon");
		httpSetting.setNotifyUser(true);
		String code = activity.codeInput.getText().toString();
		httpSetting.putJsonParam("bsid", activity.bsid);
		httpSetting.putJsonParam("code", code);
		httpSetting.putJsonParam("actType", activity.actType);
		httpSetting.putJsonParam("encrypt", activity.encrypt);
		httpSetting.putJsonParam("outerId", activity.outerId);
		ExceptionReporter exposureReporter = new ExceptionReporter(httpSetting);
		httpSetting.setListener(new CaptchaBindCouponListener(activity, exposureReporter));
		activity.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * 获取图形验证码
	 */
	final void loadCaptcha() {
		// Clears the old entry so a code typed for the previous image is not submitted with the
		// new one.
		codeInput.setText("");
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId(functionIdValue);
		if (functionIdValue == null) {
			httpSetting.setFunctionId("secCaptchaCode");
		}
		httpSetting.setNotifyUser(true);
		httpSetting.putJsonParam("bsid", bsid);
		httpSetting.putJsonParam("type", type);
		httpSetting.putJsonParam("funcId", "authCode.auth");
		ExceptionReporter exposureReporter = new ExceptionReporter(httpSetting);
		httpSetting.setListener(new CaptchaListener(this, exposureReporter));
		getHttpGroupaAsynPool().add(httpSetting);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 申请没有标题栏窗口特性
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Must come after requestWindowFeature, since window features can't be requested once
		// content is set.
		setContentView(R.layout.personel_mycoupon_captcha_tab_layout);
		// A missing actType defaults to 0; missing string extras come back as null.
		actType = getIntent().getIntExtra("actType", 0);
		encrypt = getIntent().getStringExtra("encrypt");
		outerId = getIntent().getStringExtra("outerId");
		type = getIntent().getStringExtra("type");
		bsid = getIntent().getStringExtra("bsid");
		funcIdValue = getIntent().getStringExtra("funcId");
		functionIdValue = getIntent().getStringExtra("functionId");

		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(R.string.verification_title);

		refreshView = (TextView)findViewById(R.id.refresh_text);
		captchaImage = (ImageView)findViewById(R.id.captcha_image);
		codeInput = (EditText)findViewById(R.id.code_input);
		submitButton = (Button)findViewById(R.id.mycoupon_tab_submit_button);
		submitButton.setOnClickListener(new SubmitCodeClickListener(this));
		refreshView.setOnClickListener(new RefreshCaptchaClickListener(this));
		// Called last, because it uses codeInput and the bsid and type fields set above.
		loadCaptcha();
	}
}
