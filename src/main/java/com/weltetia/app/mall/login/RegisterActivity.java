/*
 * Drives the phone-number registration screen. At start it reads an optional entry URL from the
 * launching intent to offer enterprise registration, and asks the login helper whether an image
 * code is needed. On submit it checks the phone number and the optional image code, then passes
 * them to the helper's check call. The fields picDataInfo, phoneNum, countryCode and
 * imageCodeRequired are filled here and read by the separate callback and listener classes that
 * receive this activity. Each helper request first calls setLoadingState(true), which locks the
 * inputs; setLoadingState(false) unlocks them.
 */
package com.weltetia.app.mall.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.login.country.CountryListActivity;
import com.weltetia.app.mall.login.country.CountryModel;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ValidateUtils;
import com.weltetia.app.mall.utils.ui.LoadingDialog;
import com.weltetia.app.mall.utils.ui.MyEditText;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.PackageInfoUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.model.PicDataInfo;

/**
 * 注册界面
 */
public class RegisterActivity extends MyActivity {

	/** 手机号码输入框 */
	EditText phoneNumberEdit;
	/** 验证码输入框 */
	MyEditText verifyInputEdit;
	/** 删除按钮 */
	View phoneDeleteButton;
	/** 注册或下一步按钮 */
	Button registerButton;
	/** 验证码布局 */
	RelativeLayout verifyLayout;

	/** 用户协议-文字 */
	TextView agreementText;
	
	/** 隐私政策-文字 */
	TextView policyText;
	/** 协议-去查看按钮 */
	TextView agreementLink;
	/** 企业注册文本 */
	TextView enterpriseRegisterText;
	/** 协议按钮 */
	ImageView agreementCheckBox;

	/** 验证码 */
	ImageView verifyImage;
	
	/** 国家或地区选择 */
	TextView countryText;

	/**
	 * Holds the auth code and the image-code bytes exchanged with the login helper. It starts with
	 * auth code "0" and an empty encrypt key, register() overwrites the auth code with the typed
	 * text, and showImageCode reads the picture bytes from it.
	 */
	PicDataInfo picDataInfo;
	/** 当前Acitivity */
	MyActivity activity;
	/** 是否需要验证码 */
	boolean imageCodeRequired;

	/** 顶部标题 */
	private TextView mTitle;
	/** 顶部返回按钮 */
	private ImageView backButton;
	/** 加载界面对话框 */
	private LoadingDialog loadingDialog;
	

	/** 进度条 */
	private JDProgressBar progressBar;

	/**
	 * Set only by register() from the trimmed input. requestMessageCode and unbind read it, so
	 * they rely on register() having run first.
	 */
	String phoneNum;

	/** 上次点击的时间，用于防止短时间内的重复点击 */
	private static long lastClickTime = 0;

	/** 用户协议勾选状态 */
	private boolean isChecked;
	/** 当前是否处于加载状态 */
	private boolean isLoading = false;

	/**
	 * Decoded in showImageCode and recycled in onDestroy.
	 */
	Bitmap verifyBitmap = null;

	int times = 0;
	
	/**
	 * Defaults to "86", the only code for which register() applies its local number-format checks.
	 * The country picker result replaces it.
	 */
	String countryCode = "86";
	/** 企业注册入口Url */
	private String enterpriseUrl = "";

	/**
	 * One listener instance serves every clickable view on the screen and tells the views apart
	 * itself.
	 */
	private View.OnClickListener clickListener = new RegisterClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_activity_new);
		// Must run before initViews, which shows the enterprise entry only when enterpriseUrl is
		// non-empty. isChecked is also set before initViews because bindTextWatchers immediately
		// calls updateLoginButtonStatus, which reads it.
		buildEnterpriseUrl();
		initPicDataInfo();
		isChecked = true;
		initViews();
		// Comes after initViews because setLoadingState touches the views found there.
		fetchImageCodeRequirement();
        updateCountryText();
	}
	/**
	 * 根据入口Url构建企业注册Url
	 */
	private void buildEnterpriseUrl() {
		if (getIntent() != null) {
			String temp = getIntent().getStringExtra("enterprise_entry_url");
			if (!TextUtils.isEmpty(temp)) {
				enterpriseUrl = temp;
				// Appends a query string with eight positional arguments to the raw entry URL.
				// show_title is fixed to "0" and client_type to "android". The return URL goes
				// through Uri.encode so its "://" and "/" are percent-escaped and cannot split the
				// outer query. "?" is appended directly, so the entry URL is assumed to carry no
				// query of its own.
				enterpriseUrl = String.format("%1$s?appid=%2$s&show_title=%3$s" +
						"&client_type=%4$s&os_version=%5$s&app_client_ver=%6$s" +
						"&uuid=%7$s&returnurl=%8$s",
						enterpriseUrl, UserUtil.getClientInfo().getDwAppID(), "0", "android",
						Build.VERSION.RELEASE, PackageInfoUtil.getVersionName(),
						StatisticsReportUtil.readDeviceUUID(),
						Uri.encode("regist.openApp.shopMobile://communication/enterpriseRegister"));
				if (Log.D)
					Log.d("RegisterActivity", "mEnterpriseRegisterUrl = " + enterpriseUrl);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes the screen when the user returns to it already logged in, for example after
		// registration finished in a later screen.
		if (LoginUserBase.hasLogin()) {
			finish();
		}
	}

	/**
	 * 验证码信息初始化
	 */
	private void initPicDataInfo() {
		picDataInfo = new PicDataInfo();
		// Same starting values that refreshImageCode2 uses when it has to create the object
		// itself.
		picDataInfo.setAuthCode("0");
		picDataInfo.setStEncryptKey("");
	}

	private void initViews() {
		activity = this;
		progressBar = (JDProgressBar) this.findViewById(R.id.regist_progress_bar);
		phoneNumberEdit = (EditText) this.findViewById(R.id.register_number_editText);
		phoneNumberEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		phoneDeleteButton = this.findViewById(R.id.register_phonenumber_delete);
		phoneDeleteButton.setOnClickListener(clickListener);

		verifyInputEdit = (MyEditText) this.findViewById(R.id.register_input_verify_input_et);
		verifyInputEdit.setInputType(InputType.TYPE_CLASS_TEXT);

		verifyImage = (ImageView) this.findViewById(R.id.register_input_verify_image_new);
		registerButton = (Button) this.findViewById(R.id.register_button);
		verifyLayout = (RelativeLayout) this.findViewById(R.id.register_input_verification_layout_rl);
		agreementText = (TextView) this.findViewById(R.id.register_show_agreement);
		policyText = (TextView)this.findViewById(R.id.register_show_policy);
		agreementLink = (TextView) this.findViewById(R.id.quick_register_goseeagreement);
		agreementCheckBox = (ImageView) this.findViewById(R.id.register_agreement_checkBox);

		mTitle = (TextView) this.findViewById(R.id.titleText);
		countryText = (TextView)this.findViewById(R.id.register_couuntry_tv);

		mTitle.setText("手机快速注册");
		// Hidden until showImageCode reveals it. Because updateLoginButtonStatus only checks the
		// code field when isShown() is true, a hidden field does not block the button.
		verifyLayout.setVisibility(View.GONE);
		
		backButton = (ImageView)findViewById(R.id.title_back);
		backButton.setVisibility(View.VISIBLE);
		setTitleBack(backButton);
		
		enterpriseRegisterText = (TextView) findViewById(R.id.common_title_tight_textView);
		if (!TextUtils.isEmpty(enterpriseUrl)) {
			JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegEnterpriseAp", "RegisterActivity");
			enterpriseRegisterText.setVisibility(View.VISIBLE);
			
			enterpriseRegisterText.setText(R.string.register_enterprise);
			enterpriseRegisterText.setTextAppearance(this, R.style.register_enterprise);
			enterpriseRegisterText.setOnClickListener(clickListener);
		}

		bindTextWatchers();

		bindClickListeners();
        phoneNumberEdit.setOnFocusChangeListener(new RegisterPhoneFocusListener(this));
	}

	/**
	 * 打开企业注册Url
	 */
	final void openEnterpriseRegister() {
		JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegEnterprise", "RegisterActivity");
		Intent intent = new Intent(this, WebActivity.class);
		intent.putExtra("url", enterpriseUrl);
		intent.putExtra("isRegist", true);
		// Forwards the caller's navigation flag, falling back to 0 when there is no intent.
		intent.putExtra("com.360buy:navigationDisplayFlag", getIntent() != null ? getIntent().getIntExtra("com.360buy:navigationDisplayFlag", 0) : 0);
		startActivityInFrame(intent);
	}

	private void bindTextWatchers() {
		phoneNumberEdit.addTextChangedListener(new RegisterPhoneTextWatcher(this));
		verifyInputEdit.addTextChangedListener(new RegisterSimpleTextWatcher(this));
		updateLoginButtonStatus();
	}

	/**
	 * 修改 注册、下一步 按钮的状态
	 */
	final void updateLoginButtonStatus() {
		// Starts enabled and switches off for any of three reasons: empty phone, a visible but
		// empty code field, or an unchecked agreement. Example: phone typed, code field hidden and
		// agreement checked gives true; unchecking the agreement gives false.
		boolean flag = true;
		// 输入手机号
		if (phoneNumberEdit != null && TextUtils.isEmpty(phoneNumberEdit.getText().toString().trim())) {
			flag = false;
		}
		// 输入验证码
		if (verifyInputEdit != null && verifyInputEdit.isShown() && TextUtils.isEmpty(verifyInputEdit.getText().toString().trim())) {
			flag = false;
		}
		if (!isChecked) {
			flag = false;
		}

		if (Log.D)
			Log.d("RegisterActivity", " updateLoginBtnStatus -->> flag : " + flag);
		// While loading, the button stays disabled as setLoadingState left it.
		// setLoadingState(false) clears isLoading before calling this again, so the real state is
		// restored.
		if (!isLoading) {
			if (flag) {
				registerButton.setEnabled(true);
				registerButton.setTextColor(getResources().getColor(R.color.c_FFFFFF));
			} else {
				registerButton.setEnabled(false);
				registerButton.setTextColor(getResources().getColor(R.color.c_BDBDBD));
			}
		}
	}

	/**
	 * 打开国家选择界面
	 */
	final void openCountryList() {
		JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegAreaNum", "RegisterActivity");
		Intent intent = new Intent(this, CountryListActivity.class);
		// Request code 1 must match the case handled in onActivityResult.
		startActivityForResult(intent, 1);
	}

	final void callService() {
		JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegService", "RegisterActivity");
		CommonUtil.getInstance().phoneCall("4000000000");
	}
	
	final void toggleAgreementChecked() {
		// Flips the flag, swaps the checkbox image, then re-evaluates the button so it reflects
		// the new state at once.
		isChecked = !isChecked;
		if (isChecked) {
			agreementCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.login_phone_register_checked));
		} else {
			agreementCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.login_phone_register_unchecked));
		}
		updateLoginButtonStatus();
	}
	
	final void openRegisterAgreement() {
		Intent intent = new Intent(this, WebActivity.class);
		intent.putExtra("url", ConfigUtil.getStringFromPreference("regiterAgreementUrl"));
		intent.putExtra("com.360buy:navigationDisplayFlag", getIntent().getIntExtra("com.360buy:navigationDisplayFlag", 0));
		startActivityInFrame(intent);
	}

	final void openPrivacyPolicy() {
		Intent intent = new Intent(this, WebActivity.class);
		String policyUrl = ConfigUtil.getStringFromPreference("registerPolicyUrl");
		// Uses a built-in policy page when the preference is empty or missing.
		if (TextUtils.isEmpty(policyUrl)) {
			policyUrl = "https://shop.example/help/app/private_policy.html";
		}
		intent.putExtra("url", policyUrl);

		intent.putExtra("com.360buy:navigationDisplayFlag", getIntent().getIntExtra("com.360buy:navigationDisplayFlag", 0));
		startActivityInFrame(intent);
	}

	final void onVerifyCodeClick() {
		try {
			JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegVerificationCode", "RegisterActivity");
			refreshImageCode2();
		} catch (Exception e) {
			setLoadingState(false);
		}
	}

	/** 注册、下一步按钮监听 */
	final void register() {
		JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegNext", "RegisterActivity");
		phoneNum = phoneNumberEdit.getText().toString().trim();
		String string = verifyInputEdit.getText().toString().trim();

		// Only for "86": the number must start with 1, be 11 or 12 characters long and be numeric.
		// For example, a 10-digit number starting with 1 fails on length. Other country codes get
		// no local format check.
		if ("86".equals(countryCode)) {
			if (!phoneNum.startsWith("1") || phoneNum.length() < 11 || phoneNum.length() > 12
					|| !ValidateUtils.isNumber(phoneNum)) {
				ToastUtils.showToast(RegisterActivity.this, getResources().getString(R.string.regist_phoneNumError));
				return;
			}
		}

		// An empty code skips this check. A non-empty one must be 3 to 6 characters long and pass
		// ValidateUtils.isValidAuthCode.
		if (!TextUtils.isEmpty(string)) {
			if (string.length() < 3 || string.length() > 6 || !ValidateUtils.isValidAuthCode(string)) {
				ToastUtils.showToast(RegisterActivity.this, getResources().getString(R.string.regist_inputImageError));
				return;
			}
		}

		// The auth code is set even when empty, so the helper receives whatever was typed and not
		// the initial "0".
		if (picDataInfo != null) {
			picDataInfo.setAuthCode(string);
		}

		check();
	}

	private void bindClickListeners() {
		registerButton.setOnClickListener(clickListener);
		verifyImage.setOnClickListener(clickListener);
		agreementText.setOnClickListener(clickListener);
		policyText.setOnClickListener(clickListener);
		agreementCheckBox.setOnClickListener(clickListener);
		agreementLink.setOnClickListener(clickListener);
		countryText.setOnClickListener(clickListener);
	}

	/**
	 * update country info
	 */
	private void updateCountryText() {
		// Shows the dialing code with a leading "+", e.g. "+86".
		countryText.setText("+" + countryCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks are ignored. The label is refreshed only when the returned code is
		// non-empty.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
                case 1:
                    if (data != null) {
                        CountryModel model = data.getParcelableExtra("register_country_model");
                        if (model != null) {
                            countryCode = model.countryCode;
                            if (!TextUtils.isEmpty(countryCode)) {
                                updateCountryText();
                            }
                        }
                    }
                    break;
			}
		}
	}

	/**
	 * 检查验证码和手机国家码等等信息是否正确等等。注册的第一步操作
	 */
	private void check() {
		setLoadingState(true);
		// Sends the current image-code data, phone number, country code and the image-code flag.
		// RegisterCheckCallback receives the result.
		UserUtil.getWJLoginHelper().checkImageCodeAndPhoneNum(picDataInfo, phoneNum, countryCode,
				imageCodeRequired, true, new RegisterCheckCallback(this));
	}

	/** 判断是否需要验证码，更新界面 */
	private void fetchImageCodeRequirement() {
		setLoadingState(true);
		// RegisterImageCodeCallback receives the answer.
		UserUtil.getWJLoginHelper().isNeedImageCode(new RegisterImageCodeCallback(this));
	}

	/** 显示验证码，输入框清空 */
	final void showImageCode() {
		JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegVerificationCodeAp", "RegisterActivity");
		verifyLayout.setVisibility(View.VISIBLE);
		// Assumes the helper has already filled the picture bytes, since their length is read
		// without a null check.
		byte[] sPicData = picDataInfo.getsPicData();
		verifyBitmap = BitmapFactory.decodeByteArray(sPicData, 0, sPicData.length);
		verifyImage.setImageBitmap(verifyBitmap);
		// Clears any code typed for the previous picture.
		verifyInputEdit.setText("");
	}

	/** 刷新验证码 */
	final void refreshImageCode2() {
		long currentTimeMillis = System.currentTimeMillis();
		// Taps less than 1000 ms after the previous one are ignored and also move the window
		// forward. Example: taps at 0, 800 and 1600 ms; the first runs, the second is dropped and
		// records 800, and the third is only 800 ms later, so it is dropped too.
		if (currentTimeMillis - lastClickTime < 1000L) {
			lastClickTime = currentTimeMillis;
			return;
		}
		lastClickTime = currentTimeMillis;
		
		// Resets the auth code to "0" before asking for a new picture, recreating the holder with
		// the start values if it is missing.
		if (picDataInfo != null) {
			picDataInfo.setAuthCode("0");
		} else {
			picDataInfo = new PicDataInfo();
			picDataInfo.setAuthCode("0");
			picDataInfo.setStEncryptKey("");
		}

		setLoadingState(true);
		UserUtil.getWJLoginHelper().refreshImageCode(picDataInfo, new RegisterRefreshCodeCallback(this));
	}

	/** 获取短信验证码 */
	final void requestMessageCode() {
		setLoadingState(true);
		// Uses phoneNum as stored by register().
		UserUtil.getWJLoginHelper().getMessageCode(phoneNum, countryCode, new RegisterMessageCodeCallback(this));
	}

	/** 解除手机号绑定 */
	final void unbind() {
		setLoadingState(true);
		UserUtil.getWJLoginHelper().unBindPhoneNum(phoneNum, countryCode, new RegisterPwdExpireCallback(this));
	}

	/** 显示提示对话框 */
	final void showSubmitDialog(Context context, String title, String state, final String messageCodeRequired) {
		// "noSubmit" gives a one-button dialog. Any other value gives a cancel/confirm pair. Both
		// listeners receive the value so they can act on it.
		if ("noSubmit".equals(messageCodeRequired)) {
			// 只有一个按钮的对话框
			JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this, title, state);
			dialog.setOnLeftButtonClickListener(new RegisterDismissListener(this, dialog));
			dialog.show();
		} else {
			JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, title, "取消", state);
			dialog.setOnLeftButtonClickListener(new RegisterDialogCancelListener(this, messageCodeRequired, dialog));
			dialog.setOnRightButtonClickListener(new RegisterDialogConfirmListener(this, messageCodeRequired, dialog));
			dialog.show();
		}
	}

	/**
	 *  打开或关闭加载状态的Loading
	 * @param isLoading true表示要打开，false表示要关闭
	 */
	final void setLoadingState(boolean isLoading) {
		// Disables the inputs and shows the progress bar. The else branch re-enables the same set.
		if (isLoading) {
			this.isLoading = true;
			registerButton.setEnabled(false);
			verifyImage.setEnabled(false);
			verifyInputEdit.setEnabled(false);
			agreementCheckBox.setEnabled(false);
			phoneNumberEdit.setEnabled(false);
			agreementText.setEnabled(false);
			phoneDeleteButton.setEnabled(false);
			verifyInputEdit.setClearEnabled(false);
			agreementLink.setEnabled(false);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			this.isLoading = false;
			progressBar.setVisibility(View.GONE);
			registerButton.setEnabled(true);
			verifyImage.setEnabled(true);
			verifyInputEdit.setEnabled(true);
			agreementCheckBox.setEnabled(true);
			phoneNumberEdit.setEnabled(true);
			phoneDeleteButton.setEnabled(true);
			agreementText.setEnabled(true);
			verifyInputEdit.setClearEnabled(true);
			agreementLink.setEnabled(true);
		}
		// Re-evaluates the button after the branch above, because unlocking enables it
		// unconditionally and the inputs may still be incomplete.
		updateLoginButtonStatus();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if (Log.D)
			Log.e("regist", "OnDestroy");

		// Frees the decoded image-code bitmap's pixel memory once the screen is gone.
		if (verifyBitmap != null) {
			if (!verifyBitmap.isRecycled()) {
				verifyBitmap.recycle();
				verifyBitmap = null;
			}
		}
	}

}
