/*
 * Last registration step: the user sets a password for the number passed in the phoneNumber extra.
 * The complete button is enabled only for non-blank input and not while loading. submitPassword
 * locks the form and passes number, password and country code to manager.b with
 * SetPasswordCallback. showDialog keeps the last dialog it built so that onDestroy can dismiss it,
 * and the back key opens a confirmation dialog instead of leaving.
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
import com.weltetia.app.mall.utils.ui.MyEditText;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.LoginSdkUtil;
import com.weltetia.corelib.utils.Log;

public class SetPasswordActivity extends MyActivity {
	/**
	 * 设置密码输入框
	 */
	MyEditText passwordEditText;

	/**
	 * 完成button
	 */
	private Button completeButton;

	/**
	 * 显示密码button
	 */
	ImageView showPasswordButton;
	/**
	 * 标题
	 */
	private TextView titleView;
	/**
	 * 返回键
	 */
	private ImageView backButton;
	/**
	 * 进度条
	 */
	private JDProgressBar progressBar;
	/**
	 * 确定对话框
	 */
	JDDialog dialog;
	/**
	 * 是否是解绑
	 */
	boolean unbind;

	/**
	 * Set false in onCreate and not changed in this class.
	 */
	boolean agreed;
	private MyActivity activity;
	/**
	 * 号码
	 */
	String phoneNumber;
	String countryCode;
	/**
	 * Login helper from LoginSdkUtil; password submission goes through it.
	 */
	jd.wjlogin_sdk.a.d manager;

	private TextView tipText;

	static void showActivityDialog(SetPasswordActivity activity, Context context, String title, String content, String method) {
		// The context argument is not used; showDialog builds the dialog on the activity.
		activity.showDialog(title, content, method);
	}

	/**
	 * 提交密码
	 */
	static void submitPassword(SetPasswordActivity activity, String password, Button button) {
		// The form is locked before the request leaves. The button argument is unused, and
		// SetPasswordCallback receives the outcome.
		activity.setLoading(true);
		activity.manager.b(activity.phoneNumber, password, activity.countryCode, new SetPasswordCallback(activity));
	}

	static void postSetPasswordResult(SetPasswordActivity activity, String title, String content) {
		activity.post(new SetPasswordResultRunnable(activity, title, content));
	}

	static void hideLoading(SetPasswordActivity activity, boolean isLoading) {
		// The isLoading argument is ignored; this always unlocks the form.
		activity.setLoading(false);
	}

	/**
	 * 返回登录页面
	 */
	static void backToLogin(SetPasswordActivity activity) {
		Intent intent = new Intent(activity, LoginActivity.class);
		// CLEAR_TOP returns to an existing LoginActivity and removes the activities above it;
		// finish() also ends this screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_setpassword);
		activity = this;
		Intent intent = this.getIntent();
		// The phoneNumber extra must be present, because toString() is called on the returned
		// value.
		phoneNumber = intent.getStringExtra("phoneNumber").toString();
		countryCode = getIntent().getStringExtra("countryCode");
		// An empty or missing country code becomes an empty string before it is passed to
		// manager.b.
		countryCode= TextUtils.isEmpty(countryCode) ? "" : countryCode;
		// This screen reads the isUnbind extra, not the unbind name read by
		// InputMessageCodeActivity.
		unbind = intent.getBooleanExtra("isUnbind", false);
		agreed = false;
		manager=LoginSdkUtil.getLoginHelper();
		tipText=(TextView) findViewById(R.id.show_tip2);
		progressBar = (JDProgressBar) this.findViewById(R.id.regist_progress_bar);
		passwordEditText = (MyEditText) this.findViewById(R.id.set_editText1);
		completeButton = (Button) this.findViewById(R.id.complete);
		showPasswordButton = (ImageView) this.findViewById(R.id.setpwd_image);
		titleView = (TextView) this.findViewById(R.id.titleText);
		titleView.setText("手机快速注册");


		backButton = (ImageView) this.findViewById(R.id.title_back);
		backButton.setVisibility(View.VISIBLE);

		// 设置输入类型为密码
		passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		// 添加输入框监听事件
		passwordEditText.addTextChangedListener(new PasswordTextWatcher(this));
		// 初始化完成按钮状态
		updateCompleteButtonState();

		backButton.setOnClickListener(new PasswordBackClickListener(this));

		completeButton.setOnClickListener(new CompleteClickListener(this));

		// 监听密码切换事件
		showPasswordButton.setOnClickListener(new ShowPasswordClickListener(this));

	}


	/**
	 * Starts false, so the first updateCompleteButtonState call in onCreate can set the button.
	 */
	private boolean loading = false;

	/**
	 * 设置加载状态
	 * 
	 * @param isLoading
	 */
	final void setLoading(boolean isLoading) {
		// true locks input, the toggle and the button and shows the progress bar. false unlocks
		// them, and updateCompleteButtonState then settles the button from the text.
		if (isLoading) {
			this.loading = true;
			completeButton.setEnabled(false);
			passwordEditText.setEnabled(false);
			passwordEditText.setEditable(false);
			showPasswordButton.setEnabled(false);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			this.loading = false;
			progressBar.setVisibility(View.GONE);
			completeButton.setEnabled(true);
			passwordEditText.setEnabled(true);
			passwordEditText.setEditable(true);
			showPasswordButton.setEnabled(true);
		}
		updateCompleteButtonState();
	}

	/**
	 * 改变完成按钮状态
	 */
	final void updateCompleteButtonState() {
		boolean flag = true;
		// A null field counts as filled, so only an empty or whitespace-only password disables
		// completion.
		if (passwordEditText != null && TextUtils.isEmpty(passwordEditText.getText().toString().trim())) {
			flag = false;
		}

		if (Log.D) {
			Log.d("SetPasswordActivity", " updateLoginBtnStatus -->> flag : " + flag);
		}
		// While a request runs, the button is left as setLoading set it.
		if (!loading) {
			if (flag) {
				completeButton.setEnabled(true);
				completeButton.setTextColor(getResources().getColor(R.color.regist_btn));
			} else {
				completeButton.setEnabled(false);
				completeButton.setTextColor(getResources().getColor(R.color.regist_btn0));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A logged-in state on return closes this screen.
		if(LoginUserBase.hasLogin()){
			finish();
		}
	}

	/**
	 * 展示对话框
	 */
	final void showDialog(String title, String content, String method) {
		JDDialog jdDialog = null;
		// "check" builds a one-button dialog. Other methods, such as "back", get cancel/confirm,
		// and PasswordConfirmListener receives the method.
		if ("check".equals(method)) {
			jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this, title, content);
			jdDialog.setOnLeftButtonClickListener(new PasswordCheckDialogListener(this, jdDialog));
			jdDialog.show();
		} else {
			jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, title, "取消", content);
			jdDialog.setOnLeftButtonClickListener(new PasswordCancelListener(this, jdDialog));
			jdDialog.setOnRightButtonClickListener(new PasswordConfirmListener(this, method, jdDialog));
			jdDialog.show();
		}
		// Only the most recent dialog is stored, so onDestroy can dismiss just that one.
		dialog = jdDialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyDown = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// back_tip is passed as the title and regist_confirm as the content, with method
			// "back".
			showDialog(getResources().getString(R.string.back_tip), getResources().getString(R.string.regist_confirm),
					"back");
			isKeyDown = true;
		} else {
			isKeyDown = super.onKeyDown(keyCode, event);
		}

		return isKeyDown;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The field is cleared only when the dialog was still showing.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
		}
	}
}
