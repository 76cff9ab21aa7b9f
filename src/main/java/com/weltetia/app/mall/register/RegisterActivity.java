/*
 * First registration screen: the user enters a phone number, may pick a country code, and agrees
 * to terms. onCreate builds an optional enterprise-entry URL from the Intent, prepares
 * registerModel and wires listener objects. It then locks the form and calls registerManager.a
 * with RegisterInitCallback, so nothing is editable until that callback responds. Every static
 * request helper follows the same pattern: setLoading(true), then pass activity state and a
 * callback object to registerManager. updateNextButtonState decides the register button from the
 * phone text, the verify field when visible, formEnabled and loading.
 */
package com.weltetia.app.mall.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.register.country.CountryModel;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.LoadingDialog;
import com.weltetia.app.mall.utils.ui.MyEditText;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.LoginSdkUtil;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.corelib.utils.Log;

public class RegisterActivity extends MyActivity {
	// 上次刷新验证码图片的时间
	static long lastClickTime = 0L;
	private JDProgressBar progressBar;
	private LoadingDialog dialog;
	private ImageView backImage;
	private TextView titleView;
	private TextView agreementTextView;
	private TextView agreementLinkText;
	private Button registerButton;
	EditText phoneEditText;
	View deleteButton;
	MyEditText verifyEditText;
	ImageButton agreementCheckBox;

	ImageView verifyImage;


	RelativeLayout verifyLayout;

	/**
	 * Captcha bitmap; onDestroy recycles it if it is still present.
	 */
	Bitmap verifyBitmap = null;
	// 验证码重试次数
	int retryCount = 0;

	// 是否显示loading动画
	private boolean loading = false;
	MyActivity activity;
	/**
	 * 手机号删除按钮点击监听
	 */
	private View.OnClickListener deleteClickListener = new DeleteClickListener(
			this);
	/**
	 * Login helper from LoginSdkUtil, assigned in onCreate; all registration requests go through
	 * it.
	 */
	jd.wjlogin_sdk.a.d registerManager;
	String phoneNumber;
	/**
	 * Starts with a("0") and b("") in onCreate, and is passed to the submit and verify-image
	 * requests.
	 */
	jd.wjlogin_sdk.model.f registerModel;
	boolean agreed;
	/**
	 * 注册页面的企业入驻
	 */
	String enterpriseUrl = "";
	private View.OnClickListener enterpriseClickListener = new EnterpriseClickListener(this);
    /**
     * Set true in onCreate; while false, the register button stays disabled whatever has been
     * typed.
     */
    boolean formEnabled;
	/**
	 * Defaults to 86 and is replaced by the country picked in onActivityResult; the label shows it
	 * with a + prefix.
	 */
	String countryCode="86";
	TextView countryCodeText;

	/**
	 * "noSubmit" builds a one-button dialog. Any other method gets a cancel/confirm pair whose
	 * RegisterConfirmListener receives the method. The context argument is not used.
	 */
	static void showActivityDialog(RegisterActivity activity, Context context, String title, String content, String method) {
		if ("noSubmit".equals(method)) {
			JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(activity, title, content);
			jdDialog.setOnLeftButtonClickListener(new RegisterCheckDialogListener(activity, jdDialog));
			jdDialog.show();
		} else {
			JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, title, "取消", content);
			jdDialog.setOnLeftButtonClickListener(new RegisterCancelListener(activity, jdDialog));
			jdDialog.setOnRightButtonClickListener(new RegisterConfirmListener(activity, method, jdDialog));
			jdDialog.show();
		}
	}

	static void hideLoading(RegisterActivity activity, boolean isLoading) {
		// The isLoading argument is ignored; this always unlocks the form.
		activity.setLoading(false);
	}

	/**
	 * 打开企业入驻页面
	 */
	static void openEnterpriseRegister(RegisterActivity activity) {
		Intent intent = new Intent(activity, WebActivity.class);
		intent.putExtra("url", activity.enterpriseUrl);
		intent.putExtra("isRegist", true);
		// Forwards this screen's navigation display flag, or 0 when there is no Intent, so the web
		// page uses the same flag.
		intent.putExtra("com.360buy:navigationDisplayFlag",
				activity.getIntent() != null ? activity.getIntent().getIntExtra("com.360buy:navigationDisplayFlag", 0)
				: 0);
		activity.startActivityInFrame(intent);
	}

	static void submitRegister(RegisterActivity activity) {
		activity.setLoading(true);
		// registerModel, phone number, country code and agreement flag go to registerManager.a
		// together with RegisterSubmitCallback.
		activity.registerManager.a(activity.registerModel, activity.phoneNumber, activity.countryCode, activity.agreed, new RegisterSubmitCallback(activity));
	}

	static void refreshVerifyImage(RegisterActivity activity) {
		long currentTimeMillis = System.currentTimeMillis();
		// 1秒内的重复点击不处理
		if (currentTimeMillis - lastClickTime < 1000L) {
			lastClickTime = currentTimeMillis;
		} else {
			lastClickTime = currentTimeMillis;
			if (activity.registerModel != null) {
				// An existing model only has a("0") set. A null model is rebuilt with the same
				// starting values onCreate uses.
				activity.registerModel.a("0");
			} else {
				activity.registerModel = new jd.wjlogin_sdk.model.f();
				activity.registerModel.a("0");
				activity.registerModel.b("");
			}
			activity.setLoading(true);
			// The form stays locked until VerifyImageCallback responds.
			activity.registerManager.a(activity.registerModel, new VerifyImageCallback(activity));
		}
	}

	static void sendMessageCode(RegisterActivity activity) {
		activity.setLoading(true);
		// Same lock-then-request pattern; RegisterMessageCodeCallback receives the result.
		activity.registerManager.a(activity.phoneNumber, activity.countryCode, new RegisterMessageCodeCallback(activity));
	}

	static void sendMessageCodeAgain(RegisterActivity activity) {
		activity.setLoading(true);
		// Repeat request with its own callback, so a resend can be handled apart from the first
		// send.
		activity.registerManager.a(activity.phoneNumber, activity.countryCode, new RegisterMessageCodeAgainCallback(activity));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_activity_new);

		// 注册页面的企业入驻URL
		if (null != this.getIntent()) {
			String enterpriseEntryUrl = this.getIntent().getStringExtra("enterprise_entry_url");
			if (!TextUtils.isEmpty(enterpriseEntryUrl)) {
				// The URL is built only when the extra is non-empty. A ? is appended directly
				// after the base URL, followed by appid from getClientInfo().e(), show_title=0,
				// client type, OS release, app version, device UUID, and an encoded return URL.
				enterpriseUrl = String.format("%1$s?appid=%2$s&show_title=%3$s&client_type=%4$s&os_version=%5$s&app_client_ver=%6$s&uuid=%7$s&returnurl=%8$s",
						enterpriseEntryUrl,
						LoginSdkUtil.getClientInfo().e(),
						"0",
						"android",
						android.os.Build.VERSION.RELEASE,
						StatisticsReportUtil.getSoftwareVersionName(),
						StatisticsReportUtil.readDeviceUUID(),
						Uri.encode("regist.openApp.appMobile://communication.example/enterpriseRegister")
						);

				if (Log.D) {
					Log.d("RegisterActivity", "mEnterpriseRegisterUrl = " + enterpriseUrl);
				}
			}
		}

		registerManager = LoginSdkUtil.getLoginHelper();
		// These are the same starting values refreshVerifyImage uses when it rebuilds a null
		// model.
		registerModel = new jd.wjlogin_sdk.model.f();
		registerModel.a("0");
		registerModel.b("");
		formEnabled=true;
		activity = this;
		progressBar = (JDProgressBar) findViewById(R.id.regist_progress_bar);
		phoneEditText = (EditText) findViewById(R.id.register_number_editText);
		phoneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
		deleteButton = findViewById(R.id.register_phonenumber_delete);
		deleteButton.setOnClickListener(deleteClickListener);

		verifyEditText = (MyEditText) findViewById(R.id.register_input_verify_input_et);
		verifyEditText.setInputType(InputType.TYPE_CLASS_TEXT);


		verifyImage = (ImageView) findViewById(R.id.register_input_verify_image_new);
		registerButton = (Button) findViewById(R.id.register_button);
		verifyLayout = (RelativeLayout) findViewById(R.id.register_input_verification_layout_rl);

		agreementTextView = (TextView) findViewById(R.id.register_show_agreement);
		agreementLinkText = (TextView) findViewById(R.id.quick_register_goseeagreement);

		agreementCheckBox = (ImageButton) findViewById(R.id.register_agreement_checkBox);
		titleView = (TextView) findViewById(R.id.titleText);
		countryCodeText=(TextView) findViewById(R.id.register_couuntry_tv);

		titleView.setText("手机快速注册");




		// 隐藏验证码相关的所有组件
		verifyLayout.setVisibility(View.GONE);

		// 20 dp of left padding, converted to pixels for the screen density.
		agreementCheckBox.setPadding(DPIUtil.dip2px(20), 0, 0, 0);

		backImage = (ImageView) findViewById(R.id.title_back);
		backImage.setVisibility(View.VISIBLE);

		setTitleBack(backImage);

		TextView registerEnterpriseView = (TextView) findViewById(R.id.common_title_tight_textView);
		// The title-bar enterprise link appears only when an enterprise URL was built above.
		if (!TextUtils.isEmpty(enterpriseUrl)) {
			registerEnterpriseView.setVisibility(View.VISIBLE);
			registerEnterpriseView.setText(R.string.register_enterprise);
			registerEnterpriseView.setTextAppearance(this, R.style.register_enterprise);
			registerEnterpriseView.setOnClickListener(enterpriseClickListener);
		}

		phoneEditText.addTextChangedListener(new PhoneTextWatcher(this));


		verifyEditText.addTextChangedListener(new VerifyCodeTextWatcher(this));

		// 初始化注册按钮的点击状态
		updateNextButtonState();



		registerButton.setOnClickListener(new RegisterClickListener(this));

		// 监听验证码图片事件
		verifyImage.setOnClickListener(new VerifyImageClickListener(this));


		agreementTextView.setOnClickListener(new ShowAgreementClickListener(this));


		agreementCheckBox.setOnClickListener(new AgreementCheckClickListener(this));

		// 跳转注册协议事件
			agreementLinkText.setOnClickListener(new RegisterAgreementClickListener(this));
			countryCodeText.setOnClickListener(new CountryClickListener(this));

		phoneEditText.setOnFocusChangeListener(new PhoneFocusChangeListener(this));

		// Locks the form before the init request, so the user cannot act until
		// RegisterInitCallback responds.
		setLoading(true);
		registerManager.a(new RegisterInitCallback(this));
		// Shows "+86" at first, since countryCode has not changed yet.
		refreshCountryCode();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A logged-in state on return closes this registration screen.
		if(LoginUserBase.hasLogin()){
		finish();
		}
	}


	final void updateNextButtonState() {
		boolean isEnabled = true;
		if (phoneEditText != null
				&& TextUtils.isEmpty(phoneEditText.getText().toString().trim())) {
			isEnabled = false;
		}

		// The verification code counts only while its section is visible; a visible but empty
		// field disables the button.
		if (verifyEditText!=null&&verifyEditText.isShown()) {
			String text = verifyEditText.getText().toString().trim();
			if (TextUtils.isEmpty(text)) {
				isEnabled = false;
			}
		}

		if(!formEnabled){
			isEnabled=false;
		}

		if (Log.D) {
			Log.d("RegisterActivity", " updateLoginBtnStatus -->> flag : " + isEnabled);
		}
		if (!loading) {
			if (isEnabled) {
				registerButton.setEnabled(true);
				registerButton.setTextColor(getResources().getColor(R.color.regist_btn));
			} else {
				registerButton.setEnabled(false);
				registerButton.setTextColor(getResources().getColor(R.color.regist_btn0));
			}
		}
	}

	//修改国家码
	private void refreshCountryCode(){
		countryCodeText.setText("+"+countryCode);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with request code 1 (country picker) is handled. An empty code is still
		// stored, but the label keeps its old text.
		switch (resultCode) {
			case RESULT_OK: {
				switch (requestCode) {
					// 选择国家
					case 1: {
						if (data != null) {
							CountryModel countryModel = data.getParcelableExtra("register_country_model");
							if (countryModel != null) {
								countryCode=countryModel.getCountryCode();
								if(!TextUtils.isEmpty(countryCode)){
									refreshCountryCode();
								}

							}
						}
					}
				}
				break;
			}
			default:
		}
	}
	/**
	 * 设置加载状态
	 * @param isLoading
	 */
	final void setLoading(boolean isLoading) {
		// true disables every form control and shows the progress bar. false re-enables them all
		// and leaves the final register button state to updateNextButtonState.
		if (isLoading) {
			loading = true;
			registerButton.setEnabled(false);
			verifyImage.setEnabled(false);
			verifyEditText.setEnabled(false);
			agreementCheckBox.setEnabled(false);
			phoneEditText.setEnabled(false);
			agreementTextView.setEnabled(false);
			deleteButton.setEnabled(false);
			verifyEditText.setEditable(false);
			agreementLinkText.setEnabled(false);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			loading = false;
			progressBar.setVisibility(View.GONE);
			registerButton.setEnabled(true);
			verifyImage.setEnabled(true);
			verifyEditText.setEnabled(true);
			agreementCheckBox.setEnabled(true);
			phoneEditText.setEnabled(true);
			deleteButton.setEnabled(true);
			agreementTextView.setEnabled(true);
			verifyEditText.setEditable(true);
			agreementLinkText.setEnabled(true);
		}
		// Runs after loading changes, so it sees the new value and can disable the button again
		// for empty input.
		updateNextButtonState();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
		}
		if (Log.D) {
			Log.e("regist", "OnDestroy");
		}

		// The bitmap is recycled only if it has not been already, and the field is cleared so
		// nothing uses it afterwards.
		if (verifyBitmap != null && !verifyBitmap.isRecycled()) {
			verifyBitmap.recycle();
			verifyBitmap = null;
		}
	}
}
