/*
 * Screen where the user enters the SMS code sent to a phone number. onCreate reads the number,
 * country code, unbind flag and countdown start from the launching Intent, shows a tip containing
 * the number, and starts a one-second CountdownTask while the resend button stays disabled.
 * Requests go through the static helpers, which call setLoading(true) and then pass the phone
 * number, country code and a callback object to loginManager.a. setLoading(false) unlocks the form
 * but re-enables resend only once countdown is 0. The submitting flag stops text changes from
 * re-enabling Next while a request runs.
 */
package com.weltetia.app.mall.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.login.LoginActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.LoadingDialog;
import com.weltetia.app.mall.utils.ui.MyEditText;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.LoginSdkUtil;
import com.weltetia.corelib.utils.Log;

import java.util.Timer;
import java.util.TimerTask;

public class InputMessageCodeActivity extends MyActivity {
	private MyActivity self;
	/**
	 * 提示：请输入xxxxxxxxxx（手机号）收到的短信验证码
	 */
	private TextView tipText;

	private TextView titleView;
	/**
	 * 获取验证码按钮
	 */
	Button getCodeButton;

	/**
	 * 下一步按钮
	 */
	private Button nextButton;

	/**
	 * 输入验证码文本框
	 */
	MyEditText codeEditText;

	private JDProgressBar progressBar;

	/**
	 * 跳转到用户协议按钮
	 */
	private TextView agreementText;

	/**
	 * 定时获取验证码倒计时
	 */
	int countdown = 120;
	/**
	 * Timer and task of the running countdown. onDestroy cancels both and clears them, and the
	 * static reset helpers clear the fields.
	 */
	Timer countdownTimer;
	TimerTask countdownTask;

	/**
	 * Login helper from LoginSdkUtil, assigned in onCreate; both message-code requests go through
	 * it.
	 */
	jd.wjlogin_sdk.a.d loginManager;
	String phoneNum;
	/**
	 * Start value for countdown, taken from the pwdExpireTime extra. It stays 0 when the extra is
	 * absent, so the countdown then starts at 0.
	 */
	private int expireTime;
	String countryCode;
	/**
	 * LoadingDialog
	 */
	private LoadingDialog dialog;

	/**
	 * 是否在加载中
	 */
	private boolean submitting = false;
	/**
	 * 返回键
	 */
	private ImageView backButton;

	/**
	 * 是否是解绑手机短信验证码
	 */
	boolean unbind;

	/**
	 * 清空倒计时定时器
	 */
	static Timer resetTimer(InputMessageCodeActivity activity, Timer timer) {
		// Only the activity field is cleared; the timer argument is not touched, and null is
		// returned for the caller to assign.
		activity.countdownTimer = null;
		return null;
	}

	/**
	 * 清空倒计时任务
	 */
	static TimerTask resetTimerTask(InputMessageCodeActivity activity, TimerTask task) {
		activity.countdownTask = null;
		return null;
	}

	/**
	 * The context argument is not used; the activity itself hosts the dialog built by showDialog.
	 */
	static void showActivityDialog(InputMessageCodeActivity activity, Context context, String confirmText, String message, String method) {
		activity.showDialog(confirmText, message, method);
	}

	static void requestMessageCode(InputMessageCodeActivity activity) {
		// Loading is switched on first, so input and buttons are locked before the request leaves;
		// MessageCodeCallback receives the outcome.
		activity.setLoading(true);
		activity.loginManager.a(activity.phoneNum, activity.countryCode, new MessageCodeCallback(activity));
	}

	static void requestMessageCodeAgain(InputMessageCodeActivity activity) {
		activity.setLoading(true);
		// Same sequence as requestMessageCode, but MessageCodeAgainCallback lets a repeat request
		// be handled separately.
		activity.loginManager.a(activity.phoneNum, activity.countryCode, new MessageCodeAgainCallback(activity));
	}

	/**
	 * 返回登录页面
	 */
	static void backToLogin(InputMessageCodeActivity activity) {
		Intent intent = new Intent(activity, LoginActivity.class);
		// CLEAR_TOP brings an existing LoginActivity to the front and removes the activities above
		// it in the task; finish() ends this screen as well.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.regist_inputmessagecode);

		self=this;
		unbind=this.getIntent().getBooleanExtra("unbind", false);
		phoneNum =this.getIntent().getStringExtra("phoneNum");
		countryCode=this.getIntent().getStringExtra("countryCode");
		// Normalised so that the tip check and the request calls receive an empty string rather
		// than null.
		countryCode= TextUtils.isEmpty(countryCode) ? "" : countryCode;
		// expireTime is still 0 at this point, so a missing extra yields 0, and countdown replaces
		// its 120 default with this value.
		expireTime=this.getIntent().getIntExtra("pwdExpireTime", expireTime);
		countdown=expireTime;
		loginManager = LoginSdkUtil.getLoginHelper();
		progressBar = (JDProgressBar) findViewById(R.id.input_progress_bar);
		agreementText = (TextView) findViewById(R.id.quick_register_goseeagreement);
		getCodeButton = (Button) findViewById(R.id.get);
		codeEditText = (MyEditText) findViewById(R.id.input_editText1);
		nextButton = (Button) findViewById(R.id.inputNext);
		tipText = (TextView) findViewById(R.id.tip);

		titleView = (TextView) findViewById(R.id.titleText);
		titleView.setText("手机快速注册");

		codeEditText.setInputType(InputType.TYPE_CLASS_PHONE);

		backButton = (ImageView) findViewById(R.id.title_back);
		backButton.setVisibility(View.VISIBLE);

		// 提示：请输入（手机号）收到的短信验证码
		StringBuilder sb=new StringBuilder().append(phoneNum);
		// Only a non-empty code other than 86 gets a prefix. For example, code 852 with number
		// 12345678 shows (+852)12345678, while 86 shows the bare number.
		if(!TextUtils.isEmpty(countryCode)&&!"86".equals(countryCode)){
			sb=sb.insert(0, "("+"+"+countryCode+")");
		}
		tipText.setText(getResources().getString(R.string.regist_pleasedInput)+sb.toString()+getResources().getString(R.string.regist_messageCode));

		// 设置获取验证码按钮不可用
		getCodeButton.setEnabled(false);
		// Resend starts disabled; setLoading(false) enables it again only when countdown is 0.
		getCodeButton.setFocusable(false);

		// 定时获取验证码倒计时
		startCountdown();

		// 输入验证码文本框添加监听
		codeEditText.addTextChangedListener(new CodeTextWatcher(InputMessageCodeActivity.this));
		// 按钮初始化
		updateNextButtonState();

		// 监听触发事件
		backButton.setOnClickListener(new BackClickListener(InputMessageCodeActivity.this));

		// Each listener receives this activity and reaches its package-private fields and static
		// helpers.
		getCodeButton.setOnClickListener(new GetCodeClickListener(InputMessageCodeActivity.this));

		agreementText.setOnClickListener(new AgreementClickListener(InputMessageCodeActivity.this));

		nextButton.setOnClickListener(new NextClickListener(InputMessageCodeActivity.this));

	}

	/**
	 * 设置加载状态
	 * 
	 * @param loading
	 */
	final void setLoading(boolean loading) {
		// true locks every input and shows the progress bar. false unlocks them, but the resend
		// button is enabled only when countdown is 0, so a running countdown keeps it off.
		if (loading) {
			submitting = true;
			getCodeButton.setEnabled(false);
			getCodeButton.setTextColor(getResources().getColor(R.color.regist_disable));
			codeEditText.setEnabled(false);
			codeEditText.setEditable(false);
			nextButton.setEnabled(false);
			agreementText.setEnabled(false);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			submitting = false;
			progressBar.setVisibility(View.GONE);
			if (countdown == 0) {
				getCodeButton.setEnabled(true);
				getCodeButton.setTextColor(getResources().getColor(R.color.regist_btn));
			}
			codeEditText.setEnabled(true);
			// Next is enabled here without any check; updateNextButtonState below disables it
			// again if the code field is empty.
			nextButton.setEnabled(true);
			codeEditText.setEditable(true);
			agreementText.setEnabled(true);
		}
		updateNextButtonState();
	}

	/**
	 * 开始验证码倒计时
	 */
	final void startCountdown() {
		// A new Timer is created on each call. With zero delay and a 1000 ms period, CountdownTask
		// runs at once and then every second on the timer's background thread.
		countdownTimer = new Timer();
		countdownTask = new CountdownTask(InputMessageCodeActivity.this);
		countdownTimer.schedule(countdownTask, 0, 1000);
	}

	/**
	 * 根据输入内容更新下一步按钮状态
	 */
	final void updateNextButtonState() {
		boolean flag = true;
		// A null field counts as filled, so only an empty or whitespace-only entry disables Next.
		if (codeEditText != null && TextUtils.isEmpty(codeEditText.getText().toString().trim())) {
			flag = false;
		}

		if (Log.D) {
			Log.d("InputMessageCodeActivity", " updateLoginBtnStatus -->> flag : " + flag);
		}
		// While a request runs, Next is left as setLoading set it.
		if (!submitting) {
			if (flag) {
				nextButton.setEnabled(true);
				nextButton.setTextColor(getResources().getColor(R.color.regist_btn));
			} else {
				nextButton.setEnabled(false);
				nextButton.setTextColor(getResources().getColor(R.color.regist_btn0));
			}
		}
	}

	/**
	 * 展示对话框
	 */
	final void showDialog(String confirmText, String message, String method) {
		JDDialog jdDialog = null;
		// "check" builds a one-button dialog. Any other method string, such as "back", builds a
		// cancel/confirm pair, and ConfirmListener receives the method.
		if ("check".equals(method)) {
			jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this, message, confirmText);
			jdDialog.setOnLeftButtonClickListener(new CheckDialogListener(InputMessageCodeActivity.this, jdDialog));
			jdDialog.show();
		} else {
			jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, message, "取消", confirmText);

			jdDialog.setOnLeftButtonClickListener(new CancelListener(InputMessageCodeActivity.this, jdDialog));
			jdDialog.setOnRightButtonClickListener(new ConfirmListener(InputMessageCodeActivity.this, method, jdDialog));

			jdDialog.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyDown = false;
		// Returning true stops the default back handling, so leaving the screen depends on the
		// confirm dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(getResources().getString(R.string.regist_confirm), getResources().getString(R.string.back_tip), "back");
			isKeyDown = true;
		} else {
			isKeyDown = super.onKeyDown(keyCode, event);
		}

		return isKeyDown;
	}

	@Override
	protected void onDestroy() {

		// 释放LoadingDialog
		if (dialog != null) {
			// The dialog field is cleared only when the dialog was still showing.
			if (dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
		}

		// 关闭定时器
		if (countdownTimer != null) {
			// Cancelling stops further CountdownTask runs once the activity is gone; both timer
			// and task are cleared before super.onDestroy.
			countdownTimer.cancel();
			countdownTimer = null;
		}

		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}

		super.onDestroy();

	}
}
