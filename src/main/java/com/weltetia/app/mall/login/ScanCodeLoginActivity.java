/*
 * Runs the phone side of a QR-code login. It reads the scanned key from the launching intent and
 * tells the login SDK the code was scanned. After the user confirms, it approves or cancels that
 * login. SDK results come back through the ScanCodeLogin* callback objects, and the package-level
 * methods here (sendLoginRequest, showErrorMessage, postQrStatus and others) wrap them in
 * ScanCodeLogin*Task objects passed to post. setLoading locks the buttons before each SDK request,
 * and each finish() here is preceded by setResult(RESULT_OK) with a closeSelf extra of 0, 1 or 2.
 */
package com.weltetia.app.mall.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkScanHelper;
import com.weltetia.common.login.SafetyManager;
import com.weltetia.common.ui.CameraUtils;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.SDKUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import jd.wjlogin_sdk.common.listener.OnQrcodeConfirmLoginCallback;
import jd.wjlogin_sdk.model.QrCodeScannedResult;

public class ScanCodeLoginActivity extends MyActivity {
	private static final String TAG = "ScanCodeLoginActivity";
	/**
	 * Same object as this; used as the context for analytics and deep-link calls.
	 */
	MyActivity activity;
	Button completeButton;
	Button cancelButton;
	Button refreshButton;
	Button rescanButton;
	ImageView titleBack;//标题栏返回
	/**
	 * The QR key from the intent; confirmScanned and confirmQrLogin show an error instead of
	 * calling the SDK when it is empty.
	 */
	String key;
	boolean fromHistory; // true means the qrcode came from the scan history
	private boolean fromOpenApp;// 来自外部app打开,false:从app内打开
	/**
	 * Written only by getTipsFromResult, so it stays 0 until a scanned result arrives; each
	 * analytics click sends it as a string label.
	 */
	byte type; // 二维码的类别
	private boolean isLoading;
	ImageView accountIcon;
	TextView bigTitle;
	TextView confirmLoginText;
	TextView defaultBigTitle;
	TextView defaultConfirmLoginText;
	RelativeLayout tipLayout;
	RelativeLayout defaultTipLayout;
	RelativeLayout loginBtnLayout;
	RelativeLayout freshBtnLayout;
	private JDProgressBar progressBar;
	String mSourceUrl = "";
	private View.OnClickListener clickListener = new ScanCodeClickListener(this);
	/**
	 * Shared by both confirmQRCodeLogined overloads in confirmQrLogin.
	 */
	OnQrcodeConfirmLoginCallback qrcodeLoginCallback = new ScanCodeLoginConfirmCallback(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scancode_login_activity);
		activity = this;
		Intent intent = getIntent();
		key = intent.getStringExtra("key");
		fromHistory = intent.getBooleanExtra("fromHistory", false);
		fromOpenApp = getIntent().getBooleanExtra("fromOpenApp", false);
		isLoading = false;
		initView();
		// Must come after initView, because confirmScanned calls setLoading, which touches the
		// buttons found there.
		confirmScanned();
	}

	private void initView() {
		progressBar = (JDProgressBar) findViewById(R.id.scancode_progress_bar);
		completeButton = (Button) findViewById(R.id.scancode_complete);
		cancelButton = (Button) findViewById(R.id.scancode_cancel);
		refreshButton = (Button) findViewById(R.id.scancode_fresh);
		rescanButton = (Button) findViewById(R.id.scancode_rescan);
		bigTitle = (TextView) findViewById(R.id.scancode_bigTitle);
		confirmLoginText = (TextView) findViewById(R.id.scancode_confirmLogin);
		defaultBigTitle = (TextView) findViewById(R.id.scancode_bigTitle_default);
		defaultConfirmLoginText = (TextView) findViewById(R.id.scancode_confirmLogin_default);
		tipLayout = (RelativeLayout) findViewById(R.id.scancode_tip_ll);
		defaultTipLayout = (RelativeLayout) findViewById(R.id.scancode_tip_ll_default);
		accountIcon = (ImageView) findViewById(R.id.scancode_accountIcon);
		loginBtnLayout = (RelativeLayout) findViewById(R.id.scancode_loginBtn_ll);
		freshBtnLayout = (RelativeLayout) findViewById(R.id.scancode_freshBtn_ll);
		TextView titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText("扫码登录");
		titleBack = (ImageView) findViewById(R.id.title_back);
		titleBack.setVisibility(View.VISIBLE);
		onClick();
	}

	private void onClick() {
		titleBack.setOnClickListener(clickListener);
		completeButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		refreshButton.setOnClickListener(clickListener);
		rescanButton.setOnClickListener(clickListener);
	}

	final void doCancel() {
		JDMtaUtils.onClick(activity, "NewLogin_ScanPCLoginCancel", "ScanCodeLoginActivity", type + "");
		// finishScan runs straight after this request without waiting for its cancel callback.
		UserUtil.getWJLoginHelper().cancelQRCodeLogined(key,
				new ScanCodeLoginCancelCallback(this));
		finishScan();
	}

	final void confirmLogin() {
		JDMtaUtils.onClick(activity, "NewLogin_ScanPCLoginConfirm", "ScanCodeLoginActivity", type + "");
		// Without a logged-in user a relogin task is posted and no confirmation is sent.
		if (!LoginUser.hasLogin()) {
			post(new ScanCodeLoginReloginTask(this));
		} else {
			confirmQrLogin();
		}
	}
	
	public boolean checkCameraHardware(Context context) { 
	    // Returns true without a hardware check when isSDKVersionMoreThan21 is false.
	    if (SDKUtils.isSDKVersionMoreThan21()) {
	    	return CameraUtils.checkCameraHardware(context);
	    } else {
		    return true;
	    }
	}

	final void onRescan() {
		JDMtaUtils.onClick(activity, "NewLogin_ScanPCReScan", "ScanCodeLoginActivity", type + "");
		// From an external app, the capture screen is opened again and this activity stays open;
		// otherwise it finishes with closeSelf 2 (from history) or 0, the same values as
		// finishScan.
		if (fromOpenApp){
			if (checkCameraHardware(this)) {
				DeepLinkScanHelper.startCaptureActivityForWeixinScan(activity, null);
			}
		}else if (fromHistory){
			Intent intent = new Intent();
			intent.putExtra("closeSelf", 2);
			this.setResult(RESULT_OK, intent);
			finish();
		}else {
			Intent intent = new Intent();
			intent.putExtra("closeSelf", 0);
			this.setResult(RESULT_OK, intent);
			finish();
		}
	}
	
	final void finishScan() {
		if (fromHistory) {
			Intent intent = new Intent();
			intent.putExtra("closeSelf", 2);
			this.setResult(RESULT_OK, intent);
			finish();
		} else {
			Intent intent = new Intent();
			intent.putExtra("closeSelf", 0);
			this.setResult(RESULT_OK, intent);
			finish();
		}
	}

	final void onLoginFailed() {
		// Used by confirmQrLogin when no usable credential is found.
		post(new ScanCodeLoginLogoutTask(this));
	}

	final void finishAsLoggedIn() {
		Intent intent = new Intent();
		// closeSelf 1 is the only value sent for a completed login; finishScan sends 2 or 0.
		intent.putExtra("closeSelf", 1);
		this.setResult(RESULT_OK, intent);
		finish();
	}

	final void sendLoginRequest(String pin, String a2, byte extra) {
		ScanCodeLoginShowStatusTask task = new ScanCodeLoginShowStatusTask(this, extra, pin, a2);
		post(task);
	}

	final void showErrorMessage(String result, String tips, byte extra) {
		ScanCodeLoginShowTipsTask task = new ScanCodeLoginShowTipsTask(this, extra, tips, result);
		post(task);
	}

	final void postQrStatus(String key, String result, byte extra) {
		ScanCodeLoginShowMessageTask task = new ScanCodeLoginShowMessageTask(this, extra, result);
		post(task);
	}

	final void postQrResult(String key, String result, byte extra) {
		ScanCodeLoginShowPlainMessageTask task = new ScanCodeLoginShowPlainMessageTask(this, extra, result);
		post(task);
	}

	/**
	 * Both branches set all four buttons, then updateButtonsState re-applies the enabled state
	 * with a text colour for complete and refresh only; cancel and rescan just get the enabled
	 * flag.
	 */
	final void setLoading(boolean loading) {
		if (loading) {
			isLoading = true;
			completeButton.setEnabled(false);
			cancelButton.setEnabled(false);
			refreshButton.setEnabled(false);
			rescanButton.setEnabled(false);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			isLoading = false;
			progressBar.setVisibility(View.GONE);
			completeButton.setEnabled(true);
			cancelButton.setEnabled(true);
			refreshButton.setEnabled(true);
			rescanButton.setEnabled(true);
		}
		updateButtonsState();
	}

	private void updateButtonsState() {
		if (!isLoading) {
			completeButton.setEnabled(true);
			completeButton.setTextColor(getResources().getColor(
					R.color.c_FFFFFF));

			refreshButton.setEnabled(true);
			refreshButton.setTextColor(getResources().getColor(
					R.color.c_FFFFFF));
		} else {
			completeButton.setEnabled(false);
			completeButton.setTextColor(getResources().getColor(
					R.color.c_BDBDBD));
			refreshButton.setEnabled(false);
			refreshButton.setTextColor(getResources().getColor(
					R.color.c_BDBDBD));
		}
	}
	
	final void confirmScanned() {
		// An empty key posts an error tip with extra -1 and never turns loading on.
		if (TextUtils.isEmpty(key)) {
			showErrorMessage("", "矮油，程序出错了", (byte) -1);
		} else {
			setLoading(true);
			UserUtil.getWJLoginHelper().confirmQRCodeScanned(
					key, new ScanCodeLoginScannedCallback(this));
		}
	}

	/**
	 * Three paths: an A2 already held by the SDK sends the key alone; otherwise pin and A2 are
	 * parsed from SafetyManager cookies; failing both, onLoginFailed runs.
	 */
	final void confirmQrLogin() {
		if (TextUtils.isEmpty(key)) {
			showErrorMessage("", "矮油，程序出错了", (byte) -1);
		} else if(UserUtil.getWJLoginHelper().isExistsA2()){
			setLoading(true);
			UserUtil.getWJLoginHelper().confirmQRCodeLogined(
					key, qrcodeLoginCallback);
		} else{
			/*
			 * try to get pin a2 thru getCookie
			 */
			String pin = "";
			String a2 = null;
			String cookies = SafetyManager.getCookies();
			if (Log.D) {
				Log.d(TAG, "cookies from SafeManager empty = " + TextUtils.isEmpty(cookies));
			}
			if (!TextUtils.isEmpty(cookies)) {
				// Example: "pin=ab%20c; wskey=XYZ" splits into "pin=ab%20c" and " wskey=XYZ",
				// giving pin "ab c" after URL decoding and a2 "XYZ". The pin must be the first
				// segment and wskey the second.
				String[] cookieArray = cookies.split(";");
				// Fewer than two segments means no A2 can be read, so the login fails.
				if (cookieArray != null && cookieArray.length > 1) {
					// replaceAll strips every "pin=" in the segment, not just a leading one.
					String pinTmep = cookieArray[0].replaceAll("pin=", "");
					try {
						pin = URLDecoder.decode(pinTmep, "UTF-8");
						if (Log.D) {
							Log.d(TAG, "pin from SafeManager  = " + pin);
						}
					} catch (UnsupportedEncodingException e) {
						if (Log.E) {
							Log.e(TAG, e.toString());
						}
					}
					// trim is needed because the split leaves the space that followed the
					// semicolon.
					a2 = cookieArray[1].trim().replaceAll("wskey=", "");
					if (Log.D) {
						Log.d(TAG, "A2 from SafeManager empty = " + TextUtils.isEmpty(a2));
					}
					// Both values are required; a decode failure leaves pin as "" and ends here.
					if (TextUtils.isEmpty(a2) || TextUtils.isEmpty(pin)) {
						onLoginFailed();
						return;
					}
					setLoading(true);
					UserUtil.getWJLoginHelper().confirmQRCodeLogined(
							key, a2,pin,qrcodeLoginCallback);
				}else{
					onLoginFailed();
				}
			} else {
				onLoginFailed();
			}
		}
	}

	final void postQrError(byte extra) {
		// Posts the same logout task as onLoginFailed; extra is not read.
		ScanCodeLoginLogoutTask task = new ScanCodeLoginLogoutTask(this);
		post(task);
	}

	/**
	 * Also stores the result's type for later analytics; a null result returns "" and leaves type
	 * unchanged.
	 */
	final String getTipsFromResult(QrCodeScannedResult result) {
		String tips = "";
		if (result != null) {
			tips = result.getTips();
			type = result.getType();
		}
		return tips;
	}
}
